/*
 * Gives the ad SDK a dislike dialog that cancels itself as soon as it is attached to a window, and
 * runs the onClose action when it is detached. Showing it therefore leads straight to that action.
 * It has no real layout: layout id 0, null params and one freshly generated list view id.
 */
package com.brisanor.aiyue.utils.ad;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTDislikeDialogAbstract;
import com.brisanor.aiyue.utils.Constant;

public class DislikeDialog extends TTDislikeDialogAbstract {
	public final Runnable onClose;
	public DislikeDialog(Context context, Runnable onClose) {
		super(context);
		this.onClose = onClose;
	}

	@Override
	public void onCreate(Bundle bundle) {
		Constant.debugInfo("DislikeInteractionCallback onCreate");
	}

	@Override
	public ViewGroup.LayoutParams getLayoutParams() {
		return null;
	}

	@Override
	public int[] getTTDislikeListViewIds() {
		return new int[]{View.generateViewId()};
	}

	@Override
	public int getLayoutId() {
		return 0;
	}

	@Override
	public void onDetachedFromWindow() {
		Constant.debugInfo("DislikeInteractionCallback onDetachedFromWindow");
		onClose.run();
	}

	@Override
	public void onAttachedToWindow() {
		Constant.debugInfo("DislikeInteractionCallback onAttachedToWindow");
		cancel();
	}


}
