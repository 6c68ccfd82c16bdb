package com.brisanor.aiyue.model.resp;

import lombok.Getter;
import lombok.Setter;

/**
 * Book detail (client/novel/detail). inBookRack is 1 when the book is on the user's shelf;
 * hisChapterId is the chapter the user last read, 0 when none.
 */
@Getter
@Setter
public class BookDetailResp extends BaseResp {

    private DataBean data;

    @Getter
    @Setter
    public static class DataBean {

        private int id;
        private String novelname;
        private String author;
        private String coverpath;
        private int chapters;
        private int inBookRack;
        private int hisChapterId;

    }
}
