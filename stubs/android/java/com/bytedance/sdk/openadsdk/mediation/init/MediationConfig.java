// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk, not served by any registry): mediation settings, made
// with MediationConfig.Builder.
package com.bytedance.sdk.openadsdk.mediation.init;

public final class MediationConfig {

    private final MediationConfigUserInfoForSegment mUserInfo;

    private MediationConfig(Builder b) {
        mUserInfo = b.mUserInfo;
    }

    public static final class Builder {
        private MediationConfigUserInfoForSegment mUserInfo;

        /** Who the user is, for targeting segments. */
        public Builder setMediationConfigUserInfoForSegment(MediationConfigUserInfoForSegment userInfo) {
            mUserInfo = userInfo;
            return this;
        }

        public MediationConfig build() {
            return new MediationConfig(this);
        }
    }
}
