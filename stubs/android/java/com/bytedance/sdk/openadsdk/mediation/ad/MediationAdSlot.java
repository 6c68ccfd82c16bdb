// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk, not served by any registry): the mediation part of an
// ad request, made with MediationAdSlot.Builder; accepted and not kept, as no ad is served.
package com.bytedance.sdk.openadsdk.mediation.ad;

public final class MediationAdSlot {

    public static final class Builder {

        public Builder setMuted(boolean muted) {
            return this;
        }

        public Builder setExtraObject(String key, Object value) {
            return this;
        }

        public MediationAdSlot build() {
            return new MediationAdSlot();
        }
    }
}
