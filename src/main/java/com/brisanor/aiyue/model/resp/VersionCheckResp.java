package com.brisanor.aiyue.model.resp;

import lombok.Getter;
import lombok.Setter;

/**
 * The newest app version (client/user/version): version as "x.y.z", the release note, the apk
 * URL and whether the update is forced.
 */
@Getter
@Setter
public class VersionCheckResp extends BaseResp {

    private DataBean data;

    @Getter
    @Setter
    public static class DataBean {

        private String version;
        private String remark;
        private String apk;
        private boolean forceUpdate;

    }
}
