// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk, not served by any registry): the base of an app's own
// "dislike" dialog for an ad (no ad loads here, so none is shown).
package com.bytedance.sdk.openadsdk;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;

public abstract class TTDislikeDialogAbstract extends Dialog {

    public TTDislikeDialogAbstract(Context context) {
        super(context);
    }

    /** The dialog's layout, or 0 for none. */
    public abstract int getLayoutId();

    /** The ids of the list views in the layout that show the dislike reasons. */
    public abstract int[] getTTDislikeListViewIds();

    /** Layout params for the content, or null for the defaults. */
    public abstract ViewGroup.LayoutParams getLayoutParams();
}
