package com.brisanor.aiyue.model.resp;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * Reading history (client/user/readHistory), one entry per book with the last chapter read.
 */
@Getter
@Setter
public class HistoryResp extends BaseResp {

    private DataBean data;

    @Getter
    @Setter
    public static class DataBean {

        private List<ListBean> list;

        @Getter
        @Setter
        public static class ListBean {

            private int novel_id;
            private String novelname;
            private String author;
            private String coverpath;
            private int chapters;
            private int chapter_id;
            private String chapter_title;
            private String updated;
            // 1 when the book is on the shelf, 0 otherwise.
            private int inBookRack;

            // The adapter reads this int through an is-getter, which Lombok does not make for
            // an int field.
            public int isInBookRack() {
                return inBookRack;
            }

            public void setInBookRack(int inBookRack) {
                this.inBookRack = inBookRack;
            }

        }
    }
}
