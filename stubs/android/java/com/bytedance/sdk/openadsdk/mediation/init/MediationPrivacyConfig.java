// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk, not served by any registry): privacy answers for
// mediated networks; subclasses override them.
package com.bytedance.sdk.openadsdk.mediation.init;

public abstract class MediationPrivacyConfig {

    /** Whether personalised ads are turned off. */
    public boolean isLimitPersonalAds() {
        return false;
    }

    /** Whether programmatic recommendation is allowed. */
    public boolean isProgrammaticRecommend() {
        return true;
    }
}
