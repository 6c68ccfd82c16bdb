/*
 * Response whose data is a list of bookshelf entries, reusing BookShelfResp's nested ListBean
 * type.
 */
package com.brisanor.aiyue.model.resp;

import java.util.List;

public class UploadNovelResp extends BaseResp {

    private List<BookShelfResp.DataBean.ListBean> data;

    public List<BookShelfResp.DataBean.ListBean> getData() {
        return data;
    }

    public void setData(List<BookShelfResp.DataBean.ListBean> data) {
        this.data = data;
    }
}
