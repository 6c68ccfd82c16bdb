// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk, not served by any registry): the SDK's settings, made
// with TTAdConfig.Builder and kept by TTAdSdk.
package com.bytedance.sdk.openadsdk;

import com.bytedance.sdk.openadsdk.mediation.init.MediationConfig;

public final class TTAdConfig {

    private final String mAppId;
    private final String mAppName;
    private final boolean mUseMediation;
    private final boolean mDebug;
    private final int mThemeStatus;
    private final boolean mSupportMultiProcess;
    private final boolean mAllowShowNotify;
    private final int[] mDirectDownloadNetworkType;
    private final TTCustomController mCustomController;
    private final MediationConfig mMediationConfig;

    private TTAdConfig(Builder b) {
        mAppId = b.mAppId;
        mAppName = b.mAppName;
        mUseMediation = b.mUseMediation;
        mDebug = b.mDebug;
        mThemeStatus = b.mThemeStatus;
        mSupportMultiProcess = b.mSupportMultiProcess;
        mAllowShowNotify = b.mAllowShowNotify;
        mDirectDownloadNetworkType = b.mDirectDownloadNetworkType;
        mCustomController = b.mCustomController;
        mMediationConfig = b.mMediationConfig;
    }

    public static final class Builder {
        private String mAppId;
        private String mAppName;
        private boolean mUseMediation;
        private boolean mDebug;
        private int mThemeStatus;
        private boolean mSupportMultiProcess;
        private boolean mAllowShowNotify = true;
        private int[] mDirectDownloadNetworkType = new int[0];
        private TTCustomController mCustomController;
        private MediationConfig mMediationConfig;

        public Builder appId(String appId) {
            mAppId = appId;
            return this;
        }

        public Builder appName(String appName) {
            mAppName = appName;
            return this;
        }

        public Builder useMediation(boolean useMediation) {
            mUseMediation = useMediation;
            return this;
        }

        public Builder debug(boolean debug) {
            mDebug = debug;
            return this;
        }

        public Builder themeStatus(int themeStatus) {
            mThemeStatus = themeStatus;
            return this;
        }

        public Builder supportMultiProcess(boolean supportMultiProcess) {
            mSupportMultiProcess = supportMultiProcess;
            return this;
        }

        public Builder allowShowNotify(boolean allowShowNotify) {
            mAllowShowNotify = allowShowNotify;
            return this;
        }

        /** The network types on which downloads start without asking. */
        public Builder directDownloadNetworkType(int... types) {
            mDirectDownloadNetworkType = types == null ? new int[0] : types.clone();
            return this;
        }

        public Builder customController(TTCustomController controller) {
            mCustomController = controller;
            return this;
        }

        public Builder setMediationConfig(MediationConfig mediationConfig) {
            mMediationConfig = mediationConfig;
            return this;
        }

        public TTAdConfig build() {
            return new TTAdConfig(this);
        }
    }
}
