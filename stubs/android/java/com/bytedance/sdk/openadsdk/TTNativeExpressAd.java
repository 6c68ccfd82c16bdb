// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk, not served by any registry): a loaded express (banner)
// ad (never made by the stand-in, which serves no ads).
package com.bytedance.sdk.openadsdk;

import android.view.View;

public interface TTNativeExpressAd {

    void setDislikeDialog(TTDislikeDialogAbstract dialog);

    void uploadDislikeEvent(String event);

    void destroy();

    void setExpressInteractionListener(ExpressAdInteractionListener listener);

    View getExpressAdView();

    interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }
}
