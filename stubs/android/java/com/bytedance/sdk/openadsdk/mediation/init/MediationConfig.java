// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk, not served by any registry): mediation settings, made
// with MediationConfig.Builder; accepted and not kept, as no ad is served.
package com.bytedance.sdk.openadsdk.mediation.init;

public final class MediationConfig {

    public static final class Builder {

        public Builder setMediationConfigUserInfoForSegment(MediationConfigUserInfoForSegment userInfo) {
            return this;
        }

        public MediationConfig build() {
            return new MediationConfig();
        }
    }
}
