// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk, not served by any registry): told how rendering a
// mediated express feed ad went.
package com.bytedance.sdk.openadsdk.mediation.ad;

import android.view.View;

public interface MediationExpressRenderListener {

    void onAdClick();

    void onAdShow();

    void onRenderFail(View view, String msg, int code);

    void onRenderSuccess(View view, float width, float height, boolean isExpress);
}
