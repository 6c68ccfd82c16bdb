package com.brisanor.aiyue.model.resp;

import lombok.Getter;
import lombok.Setter;

/**
 * Contact information (client/user/contact). The JSON key is "QQ".
 */
@Getter
@Setter
public class TipResp extends BaseResp {

    private DataBean data;

    @Getter
    @Setter
    public static class DataBean {

        private String QQ;

    }
}
