package com.brisanor.aiyue.model.resp;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * One page of a book list (ranks, more lists, category lists).
 */
@Getter
@Setter
public class NovelContentResp extends BaseResp {

    private DataBean data;

    @Getter
    @Setter
    public static class DataBean {

        private List<BookStoreResp.DataBean.NovelsBean> list;

    }
}
