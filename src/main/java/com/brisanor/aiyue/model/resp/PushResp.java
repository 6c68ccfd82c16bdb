package com.brisanor.aiyue.model.resp;

import lombok.Getter;
import lombok.Setter;

/**
 * The start-up dialog (client/user/dialog): a book card when book is true, otherwise an image
 * with a title and the web page it opens.
 */
@Getter
@Setter
public class PushResp extends BaseResp {

    private DataBean data;

    @Getter
    @Setter
    public static class DataBean {

        private boolean book;
        private String img;
        private String name;
        private String url;
        private BookStoreResp.DataBean.NovelsBean novel;

    }
}
