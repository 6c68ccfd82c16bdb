// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk, not served by any registry): what one ad request asks
// for, made with AdSlot.Builder.
package com.bytedance.sdk.openadsdk;

import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;

public final class AdSlot {

    private final String mCodeId;
    private final int mAdCount;
    private final boolean mSupportDeepLink;
    private final float mExpressWidth;
    private final float mExpressHeight;
    private final boolean mAutoPlay;
    private final int mOrientation;
    private final MediationAdSlot mMediationAdSlot;

    private AdSlot(Builder b) {
        mCodeId = b.mCodeId;
        mAdCount = b.mAdCount;
        mSupportDeepLink = b.mSupportDeepLink;
        mExpressWidth = b.mExpressWidth;
        mExpressHeight = b.mExpressHeight;
        mAutoPlay = b.mAutoPlay;
        mOrientation = b.mOrientation;
        mMediationAdSlot = b.mMediationAdSlot;
    }

    public static final class Builder {
        private String mCodeId;
        private int mAdCount = 1;
        private boolean mSupportDeepLink = true;
        private float mExpressWidth;
        private float mExpressHeight;
        private boolean mAutoPlay;
        private int mOrientation;
        private MediationAdSlot mMediationAdSlot;

        /** The ad unit (code position) id. */
        public Builder setCodeId(String codeId) {
            mCodeId = codeId;
            return this;
        }

        public Builder setAdCount(int adCount) {
            mAdCount = adCount;
            return this;
        }

        public Builder setSupportDeepLink(boolean supportDeepLink) {
            mSupportDeepLink = supportDeepLink;
            return this;
        }

        /** The size an express ad may take, in dp. */
        public Builder setExpressViewAcceptedSize(float width, float height) {
            mExpressWidth = width;
            mExpressHeight = height;
            return this;
        }

        public Builder setIsAutoPlay(boolean autoPlay) {
            mAutoPlay = autoPlay;
            return this;
        }

        public Builder setOrientation(int orientation) {
            mOrientation = orientation;
            return this;
        }

        public Builder setMediationAdSlot(MediationAdSlot mediationAdSlot) {
            mMediationAdSlot = mediationAdSlot;
            return this;
        }

        public AdSlot build() {
            return new AdSlot(this);
        }
    }
}
