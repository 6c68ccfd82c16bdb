/*
 * Loads and shows rewarded video ads through the TTAdSdk mediation layer, as a Base subclass with
 * a lazily created shared instance. loadAd builds a muted AdSlot for the index's unit id. It
 * reports success only when the SDK signals that the video is cached and supplies the ad object.
 * showAd attaches an interaction listener that turns SDK events into ShowAdCallback calls, using
 * onRewardArrived as the outcome, and then plays the ad in the given activity.
 */
package com.brisanor.aiyue.utils.ad;

import android.app.Activity;
import android.os.Bundle;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.brisanor.aiyue.model.resp.AdConfigResp;
import com.brisanor.aiyue.utils.Constant;
import com.brisanor.aiyue.utils.ScreenUtils;

import java.util.List;

public class RewardVideo extends Base {

    public static RewardVideo instance;

    /**
     * Creates the shared instance on the first call and returns that same object on every later
     * call.
     */
    public static RewardVideo getInstance() {
        if (instance == null) {
            instance = new RewardVideo();
        }
        return instance;
    }

    @Override
    public void showAd(Activity activity, Object ad, ShowAdCallback callback) {
        showAd(activity, (TTRewardVideoAd) ad, callback);
    }

    @Override
    public String getKey() {
        return "gromoreRewardVideoUnitId";
    }

    @Override
    public List getUnitIds(AdConfigResp.AdConfig data) {
        return data.getRewardedVideoUnitId();
    }

    @Override
    public Size getAdSize(int index) {
        if (index == 0) {
            return new Size(ScreenUtils.getScreenWidth(1.0), ScreenUtils.getWindowHeight());
        } else {
            return new Size(0, 0);
        }
    }

    private AdSlot buildAdSlot(int index) {
        Size size = getAdSize(index);
        Constant.debugInfo("RewardVideo width: " + size.width() + ", height: " + size.height());
        // Unlike Feed, this slot sets an orientation value of 1, the extra objects keyed by
        // mediation network name and a muted flag, and it sets no express view size or ad count.
        return new AdSlot.Builder()
                .setCodeId(getUnitId(index))
                .setOrientation(1)
                .setMediationAdSlot(new MediationAdSlot.Builder()
                        // 各聚合平台的自定义奖励数据
                        .setExtraObject("pangle", "pangleRewardCustomData")
                        .setExtraObject("gdt", "gdtRewardCustomData")
                        .setExtraObject("baidu", "baiduRewardCustomData")
                        .setExtraObject("ks", "ksRewardCustomData")
                        .setMuted(true)
                        .build())
                .build();
    }

    @Override
    public void loadAd(Activity activity, int index, BaseLoadCallback loadCallback) {
        AdSlot slot = buildAdSlot(index);
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(activity);
        mTTAdNative.loadRewardVideoAd(slot, new TTAdNative.RewardVideoAdListener() {

            @Override
            public void onError(int code, String message) {
                Constant.debugError("AD RewardVideo load error: " + code + "," + message);
                loadCallback.onFail(AdError.Platform);
            }

            // This callback only logs. The ad reaches the caller in
            // onRewardVideoCached(TTRewardVideoAd), so success is reported only once the video is
            // cached.
            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                Constant.debugInfo("AD RewardVideo load: " + ad.getRewardVideoAdType());
            }

            // The cached callback without an ad argument only logs and calls neither loadCallback
            // method.
            @Override
            public void onRewardVideoCached() {
                Constant.debugInfo("AD RewardVideo cached, but is empty");
            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ad) {
                loadCallback.onSuccess(ad);
            }
        });
    }

    public void showAd(Activity activity, TTRewardVideoAd ad, ShowAdCallback callback) {
        // The listener is attached before showRewardVideoAd so that the first show event is
        // caught.
        ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
            @Override
            public void onAdShow() {
                callback.onShow();
            }

            @Override
            public void onAdVideoBarClick() {
                callback.onClick();
            }

            @Override
            public void onAdClose() {
                callback.onClose();
            }

            // Video completion, reward verification and skipping only log. Whether a reward is
            // reported depends only on onRewardArrived.
            @Override
            public void onVideoComplete() {
                Constant.debugInfo("RewardVideoAd video complete");
            }

            @Override
            public void onVideoError() {
                Constant.debugError("RewardVideoAd video error");
                callback.onFail(AdError.Platform);
            }

            @Override
            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int code, String msg) {
                Constant.debugInfo("RewardVideoAd Verify");
            }

            @Override
            public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
                // A valid reward is the only path to callback.onSuccess(). An invalid one is
                // reported as Platform failure. onClose is reported separately, so one showing can
                // produce both a success or failure and a close.
                if (isRewardValid) {
                    callback.onSuccess();
                } else {
                    Constant.debugError("RewardVideoAd发送奖励失败 extraInfo：" + extraInfo.toString());
                    callback.onFail(AdError.Platform);
                }
            }

            @Override
            public void onSkippedVideo() {
                Constant.debugWarn("RewardVideoAd skipped");
            }
        });
        ad.showRewardVideoAd(activity);
    }

}
