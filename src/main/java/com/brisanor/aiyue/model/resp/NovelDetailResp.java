package com.brisanor.aiyue.model.resp;

import lombok.Getter;
import lombok.Setter;

/**
 * One chapter of a book (client/novel/chapter). code is -1 when the chapter is paid; the content
 * is sent all the same and the client keeps it hidden until unlocked.
 */
@Getter
@Setter
public class NovelDetailResp extends BaseResp {

    private int code;

    private DataBean data;

    @Getter
    @Setter
    public static class DataBean {

        private int novel_id;
        private int sort;
        private String title;
        // Paragraphs joined by <p>.
        private String content;
        private String novelname;
        private String coverpath;
        private String author;
        private int chapters;
        private boolean inBookRack;

        // Callers read the flag through a get-getter, which Lombok does not make for a boolean.
        public boolean getInBookRack() {
            return inBookRack;
        }

        public void setInBookRack(boolean inBookRack) {
            this.inBookRack = inBookRack;
        }

    }
}
