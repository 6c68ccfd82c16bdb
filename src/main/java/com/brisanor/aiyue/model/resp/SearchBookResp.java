package com.brisanor.aiyue.model.resp;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * Books whose name or author matches the search key (client/novel/search).
 */
@Getter
@Setter
public class SearchBookResp extends BaseResp {

    private DataBean data;

    @Getter
    @Setter
    public static class DataBean {

        private List<BookStoreResp.DataBean.NovelsBean> list;

    }
}
