package com.brisanor.aiyue.model.resp;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * Book categories (client/novel/appTypeList). code is what client/novel/appList takes as type
 * (the keys of Constant.bookType); name is the text to show.
 */
@Getter
@Setter
public class NovelCategoryResp extends BaseResp {

    private List<DataBean> data;

    @Getter
    @Setter
    public static class DataBean {

        private String code;
        private String name;

    }
}
