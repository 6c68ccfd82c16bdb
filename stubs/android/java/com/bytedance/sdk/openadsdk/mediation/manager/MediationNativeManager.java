// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk, not served by any registry): the mediation side of a
// loaded feed ad.
package com.bytedance.sdk.openadsdk.mediation.manager;

public interface MediationNativeManager {

    /** Whether the ad renders itself (express) rather than being laid out by the app. */
    boolean isExpress();
}
