/*
 * Bookshelf response: data wraps a list of entries, each with a novel's id, name, cover, author,
 * chapter count, a chapter id and title, and a percent string.
 */
package com.brisanor.aiyue.model.resp;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

public class BookShelfResp extends BaseResp {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    @Setter
    @Getter
    public static class DataBean {
        private List<ListBean> list;

        @Setter
        @Getter
        public static class ListBean {

            private int novelid;
            private String novelname;
            private String coverpath;
            private int chapters;
            private String created;
            private int chapter_id;
            private String title;
            private String percent;
            /**
             * Lombok drops the "is" prefix of the boolean isSelect, so its accessors are
             * isSelect() and setSelect(), while selectMode gets isSelectMode().
             */
            private boolean selectMode;
            private boolean isSelect;
            private String author;

        }
    }
}
