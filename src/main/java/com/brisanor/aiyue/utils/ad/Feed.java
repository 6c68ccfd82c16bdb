/*
 * Loads and renders one feed ad per request through the TTAdSdk mediation layer, as a Base
 * subclass with a lazily created shared instance. loadAd builds an AdSlot from getAdSize and
 * getUnitId for the slot index, asks the SDK for a feed ad and hands the first item of the
 * returned list to the load callback as an untyped object. The caller later passes that object
 * back to showAd. showAd installs a dislike dialog and, for express ads, renders the ad and
 * reports its view through the show callback.
 */
package com.brisanor.aiyue.utils.ad;

import android.app.Activity;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationNativeManager;
import com.brisanor.aiyue.model.resp.AdConfigResp;
import com.brisanor.aiyue.utils.Constant;
import com.brisanor.aiyue.utils.ScreenUtils;

import java.util.List;

public class Feed extends Base {

    public static Feed instance;

    /**
     * Creates the shared instance on the first call and returns that same object on every later
     * call.
     */
    public static Feed getInstance() {
        if (instance == null) {
            instance = new Feed();
        }
        return instance;
    }

    @Override
    public String getKey() {
        return "gromoreFeedUnitId";
    }

    @Override
    public List getUnitIds(AdConfigResp.AdConfig data) {
        return data.getFeedUnitId();
    }

    /**
     * Index 0 asks for the full screen width, converted from pixels by ScreenUtils.pxToDp, with
     * height 0. Index 1 asks for a fixed 90 by 130. Any other index gets 0 by 0.
     */
    @Override
    public Size getAdSize(int index) {
        if (index == 0) {
            int width = ScreenUtils.pxToDp(ScreenUtils.getScreenWidth(1.0));
            return new Size(width, 0);
        } else if (index == 1) {
            return new Size(90, 130);
        } else {
            return new Size(0, 0);
        }
    }

    /**
     * Requests exactly one ad for the index's unit id with sound on, and gives the SDK the
     * expected express view size from getAdSize, in dp as the existing note requires.
     */
    private AdSlot buildAdSlot(int index) {
        Size size = getAdSize(index);
        return new AdSlot.Builder()
                .setCodeId(getUnitId(index))
                // 模板广告需要设置期望个性化模板广告的大小,单位dp,代码位是否属于个性化模板广告，请在穿山甲平台查看
                .setExpressViewAcceptedSize(size.width(), size.height()).setAdCount(1)
                .setMediationAdSlot((new MediationAdSlot.Builder()).setMuted(false).build())
                .build();
    }

    /**
     * Overload for the untyped object that loadAd delivers; the cast throws ClassCastException
     * unless that object is a TTFeedAd.
     */
    public void showAd(Activity activity, Object ad, ShowAdCallback callback) {
        showAd(activity, (TTFeedAd) ad, callback);
    }

    @Override
    public void loadAd(Activity activity, int index, BaseLoadCallback loadCallback) {
        AdSlot slot = buildAdSlot(index);
        // A new TTAdNative is created for every load and tied to the activity passed in.
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(activity);
        mTTAdNative.loadFeedAd(slot, new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int code, String message) {
                Constant.debugError("AD Feed load error: " + code + "," + message);
                loadCallback.onFail(AdError.Platform);
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> list) {
                // A null or empty list is reported as EmptyAdList. Otherwise only element 0 is
                // passed on, which matches the setAdCount(1) request.
                if (list == null || list.isEmpty()) {
                    loadCallback.onFail(AdError.EmptyAdList);
                } else {
                    loadCallback.onSuccess(list.get(0));
                }
            }
        });
    }

    public void showAd(Activity activity, TTFeedAd ad, ShowAdCallback callback) {
        // The dislike action reports the reason to the SDK, tells the caller through onDislike and
        // then destroys the ad, so the caller must not use the ad after onDislike.
        DislikeDialog dislikeDialog = new DislikeDialog(activity, () -> {
            ad.uploadDislikeEvent("不感兴趣");
            callback.onDislike();
            ad.destroy();
        });
        ad.setDislikeDialog(dislikeDialog);
        MediationNativeManager manager = ad.getMediationManager();
        // The render listener and render() are set up only when a mediation manager exists and
        // reports an express ad. The listener is attached before render() so the render result
        // reaches it.
        if (manager != null && manager.isExpress()) {
            ad.setExpressRenderListener(new MediationExpressRenderListener() {
                @Override
                public void onAdClick() {
                    callback.onClick();
                }

                @Override
                public void onAdShow() {
                    callback.onShow();
                }

                @Override
                public void onRenderFail(View view, String msg, int code) {
                    Constant.debugError("AD Feed render error: " + code + "," + msg);
                    callback.onFail(AdError.Platform);
                }

                @Override
                public void onRenderSuccess(View view, float width, float height, boolean isExpress) {
                    // The caller receives the view from ad.getAdView(), not the view argument of
                    // this callback, together with the ad itself.
                    View adView = ad.getAdView();
                    callback.onSuccess(adView, ad);
                }
            });
            ad.render();
        }
    }

}
