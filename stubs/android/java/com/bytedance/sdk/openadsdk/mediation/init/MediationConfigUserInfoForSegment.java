// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk, not served by any registry): the user and channel, for
// mediation targeting segments; accepted and not kept, as no ad is served.
package com.bytedance.sdk.openadsdk.mediation.init;

public class MediationConfigUserInfoForSegment {

    public void setChannel(String channel) {
    }

    public void setSubChannel(String subChannel) {
    }

    public void setUserId(String userId) {
    }
}
