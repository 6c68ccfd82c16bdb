// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk, not served by any registry): the user and channel, for
// mediation targeting segments.
package com.bytedance.sdk.openadsdk.mediation.init;

public class MediationConfigUserInfoForSegment {

    private String mChannel;
    private String mSubChannel;
    private String mUserId;

    public void setChannel(String channel) {
        mChannel = channel;
    }

    public void setSubChannel(String subChannel) {
        mSubChannel = subChannel;
    }

    public void setUserId(String userId) {
        mUserId = userId;
    }
}
