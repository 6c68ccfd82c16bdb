package com.brisanor.aiyue.model.resp;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * Chapter list of a book (client/novel/catalogList). Chapters from payChapter on are paid.
 */
@Getter
@Setter
public class CatalogResp extends BaseResp {

    private DataBean data;

    @Getter
    @Setter
    public static class DataBean {

        private int chapters;
        private int payChapter;
        private List<ListBean> list;

        @Getter
        @Setter
        public static class ListBean {

            private int sort;
            private String title;
            // Kept by the client only: the chapter highlighted in the reader's catalog.
            private boolean select;

        }
    }
}
