/*
 * Response body for ad configuration: an app id plus one list of unit ids per ad format, all
 * nested under the gromore field of data.
 */
package com.brisanor.aiyue.model.resp;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

public class AdConfigResp extends BaseResp {

    @Getter
    @Setter
    private DataBean data;

    /**
     * Reads the success flag inherited from BaseResp directly, the same value the Lombok accessor
     * would return.
     */
    @Override
    public boolean isSuccess() {
        return success;
    }

    @Override
    public void setSuccess(boolean success) {
        this.success = success;
    }

    @Getter
    @Setter
    public static class DataBean {
        private AdConfig gromore;

    }

    @Getter
    @Setter
    public static class AdConfig{
        private String appid;

        private List<String> feedUnitId;

        private List<String> rewardedVideoUnitId;

        private List<String> interstitialUnitId;

        private List<String> splashUnitId;

        private List<String> bannerUnitId;

    }
}
