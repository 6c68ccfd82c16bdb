// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk, not served by any registry): the mediation part of an
// ad request, made with MediationAdSlot.Builder.
package com.bytedance.sdk.openadsdk.mediation.ad;

import java.util.HashMap;
import java.util.Map;

public final class MediationAdSlot {

    private final boolean mMuted;
    private final Map<String, Object> mExtraObjects;

    private MediationAdSlot(Builder b) {
        mMuted = b.mMuted;
        mExtraObjects = new HashMap<>(b.mExtraObjects);
    }

    public static final class Builder {
        private boolean mMuted;
        private final Map<String, Object> mExtraObjects = new HashMap<>();

        public Builder setMuted(boolean muted) {
            mMuted = muted;
            return this;
        }

        /** Extra data for one mediated network, keyed by the network's name. */
        public Builder setExtraObject(String key, Object value) {
            mExtraObjects.put(key, value);
            return this;
        }

        public MediationAdSlot build() {
            return new MediationAdSlot(this);
        }
    }
}
