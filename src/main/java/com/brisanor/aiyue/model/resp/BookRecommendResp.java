/*
 * Response whose data is a list of novel entries, reusing the BookStoreResp nested type.
 */
package com.brisanor.aiyue.model.resp;

import java.util.List;

import lombok.Setter;

@Setter
public class BookRecommendResp extends BaseResp {
    private List<BookStoreResp.DataBean.NovelsBean> data;

    public List<BookStoreResp.DataBean.NovelsBean> getData() {
        return data;
    }

}
