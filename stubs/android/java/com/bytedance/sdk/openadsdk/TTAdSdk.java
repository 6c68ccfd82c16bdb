// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk, not served by any registry): the SDK's entry point.
// This stand-in is an ad service with no ads: init and start succeed, config updates are
// accepted, and every ad load answers "no ad" through its error callback, promptly and on the
// main thread.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class TTAdSdk {

    /** The error code of every ad load: no ad to serve. */
    static final int NO_AD_CODE = 20001;
    static final String NO_AD_MSG = "no ad: the stand-in ad service serves no ads";

    /** Told whether start succeeded. */
    public interface Callback {
        void success();

        void fail(int code, String msg);
    }

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static volatile TTAdConfig sConfig;
    private static volatile boolean sReady;

    private TTAdSdk() {
    }

    /** Keeps the config; start may follow. */
    public static boolean init(Context context, TTAdConfig config) {
        sConfig = config;
        return true;
    }

    /** Answers on the main thread: success once init has been called, fail before. */
    public static void start(Callback callback) {
        MAIN.post(() -> {
            if (sConfig == null) {
                if (callback != null) {
                    callback.fail(4000, "TTAdSdk.init must be called before start");
                }
                return;
            }
            sReady = true;
            if (callback != null) {
                callback.success();
            }
        });
    }

    /** True once start has succeeded. */
    public static boolean isSdkReady() {
        return sReady;
    }

    /** Replaces the kept config. */
    public static void updateAdConfig(TTAdConfig config) {
        if (config != null) {
            sConfig = config;
        }
    }

    public static TTAdManager getAdManager() {
        return NoAdManager.INSTANCE;
    }

    private static void post(Runnable action) {
        MAIN.post(action);
    }

    private static final class NoAdManager implements TTAdManager {
        static final NoAdManager INSTANCE = new NoAdManager();

        @Override
        public TTAdNative createAdNative(Context context) {
            return new NoAdNative();
        }
    }

    /** Answers every load with "no ad", posted to the main thread. */
    private static final class NoAdNative implements TTAdNative {

        @Override
        public void loadBannerExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
            post(() -> listener.onError(NO_AD_CODE, NO_AD_MSG));
        }

        @Override
        public void loadFeedAd(AdSlot adSlot, FeedAdListener listener) {
            post(() -> listener.onError(NO_AD_CODE, NO_AD_MSG));
        }

        @Override
        public void loadRewardVideoAd(AdSlot adSlot, RewardVideoAdListener listener) {
            post(() -> listener.onError(NO_AD_CODE, NO_AD_MSG));
        }

        @Override
        public void loadSplashAd(AdSlot adSlot, CSJSplashAdListener listener, int timeout) {
            post(() -> listener.onSplashLoadFail(new CSJAdError(NO_AD_CODE, NO_AD_MSG)));
        }
    }
}
