// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk, not served by any registry): a loaded feed ad (never
// made by the stand-in, which serves no ads).
package com.bytedance.sdk.openadsdk;

import android.view.View;

import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationNativeManager;

public interface TTFeedAd {

    void setDislikeDialog(TTDislikeDialogAbstract dialog);

    void uploadDislikeEvent(String event);

    void destroy();

    MediationNativeManager getMediationManager();

    void setExpressRenderListener(MediationExpressRenderListener listener);

    View getAdView();

    void render();
}
