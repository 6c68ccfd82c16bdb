/*
 * Loads and shows a splash ad as a Base subclass with a lazily created shared instance.
 * isNeedWaitAdConfig returns false for it. loadAd builds an AdSlot sized to the whole screen in dp
 * and treats the ad as loaded only when the SDK reports it rendered; a one-element flag array
 * blocks a later render failure from being reported as well. showAd attaches the interaction
 * listener and immediately returns the ad through onSuccess with a null view.
 */
package com.brisanor.aiyue.utils.ad;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.brisanor.aiyue.model.resp.AdConfigResp;
import com.brisanor.aiyue.utils.Constant;
import com.brisanor.aiyue.utils.ScreenUtils;

import java.util.List;

public class Splash extends Base {

    public static Splash instance;

    /**
     * Creates the shared instance on the first call and returns that same object on every later
     * call.
     */
    public static Splash getInstance() {
        if (instance == null) {
            instance = new Splash();
        }
        return instance;
    }


    @Override
    public String getKey() {
        return "gromoreSplashUnitId";
    }

    @Override
    public List getUnitIds(AdConfigResp.AdConfig data) {
        return data.getSplashUnitId();
    }

    @Override
    public Size getAdSize(int index) {
        if (index == 0) {
            return new Size(ScreenUtils.pxToDp(ScreenUtils.getScreenWidth(1.0)), ScreenUtils.pxToDp(ScreenUtils.getWindowHeight()));
        } else {
            return new Size(0, 0);
        }
    }

    @Override
    public String getUnitId(int index) {
        return getUnitId(index, "YOUR_SPLASH_CODE_ID");
    }

    private AdSlot buildAdSlot(int index) {
        Size size = getAdSize(index);
        // The slot carries only the unit id and the express view size, with no ad count or
        // mediation settings.
        return new AdSlot.Builder()
                .setCodeId(getUnitId(index, "YOUR_SPLASH_CODE_ID"))
                // 模板广告需要设置期望个性化模板广告的大小,单位dp
                .setExpressViewAcceptedSize(size.width(), size.height())
                .build();
    }

    @Override
    public boolean isNeedWaitAdConfig() {
        return false;
    }

    /**
     * Overload for the untyped object from loadAd; the cast throws ClassCastException unless that
     * object is a CSJSplashAd.
     */
    public void showAd(Activity activity, Object ad, ShowAdCallback callback) {
        showAd(activity, (CSJSplashAd) ad, callback);
    }

    @Override
    public void loadAd(Activity activity, int index, BaseLoadCallback loadCallback) {
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(activity);
        AdSlot adSlot = buildAdSlot(index);

        // The anonymous listener can capture only effectively final locals but must change this
        // flag, so a one-element array is used. It records whether onSplashRenderSuccess has
        // already sent the ad to the caller.
        final boolean[] isSuccess = {false};
        // The trailing 3500 passed with the listener is the load timeout given to loadSplashAd, in
        // milliseconds.
        mTTAdNative.loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashLoadSuccess(CSJSplashAd splashAd) {
                // Load success only logs; the caller gets the ad later, in onSplashRenderSuccess.
                Constant.debugInfo("AD Splash load success.");
            }

            @Override
            public void onSplashLoadFail(CSJAdError error) {
                Constant.debugError("AD Splash load error: " + error.getCode() + "," + error.getMsg());
                loadCallback.onFail(AdError.SplashLoad);
            }

            @Override
            public void onSplashRenderSuccess(CSJSplashAd splashAd) {
                Constant.debugError("AD Splash load success");
                isSuccess[0] = true;
                loadCallback.onSuccess(splashAd);
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd splashAd, CSJAdError error) {
                // 返回模板或者自渲染开屏广告渲染失败信息
                Constant.debugError("AD Splash load error: " + error.getCode() + "," + error.getMsg());
                // A render failure after a reported success is not forwarded. This means the two
                // render callbacks together give the load callback at most one result.
                if (!isSuccess[0]) {
                    loadCallback.onFail(AdError.SplashLoad);
                }
            }
        }, 3500);
    }

    public void showAd(Activity activity, CSJSplashAd ad, ShowAdCallback callback) {
        // 设置开屏广告交互监听
        ad.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
            @Override
            public void onSplashAdShow(CSJSplashAd ad) {
                callback.onShow();
            }

            @Override
            public void onSplashAdClick(CSJSplashAd ad) {
                callback.onClick();
            }

            @Override
            public void onSplashAdClose(CSJSplashAd ad, int closeType) {
                callback.onClose();
            }
        });
        // The result is sent as soon as the listener is set; the caller gets a null view and only
        // the ad object.
        callback.onSuccess(null, ad);
    }

}
