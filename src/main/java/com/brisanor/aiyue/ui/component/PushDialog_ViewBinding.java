/*
 * Binds PushDialog's banner and cancel views by id from the source view, and clears them again on
 * unbind. Each lookup throws if the view is missing or has another type.
 */
package com.brisanor.aiyue.ui.component;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jinwen.azyfc.R;

public class PushDialog_ViewBinding implements Unbinder {
  public PushDialog target;

  @UiThread
  public PushDialog_ViewBinding(PushDialog target, View source) {
    this.target = target;

    target.mImgBanner = Utils.findRequiredViewAsType(source, R.id.push_banner, "field 'mImgBanner'", ImageView.class);
    target.mCancel = Utils.findRequiredViewAsType(source, R.id.push_cancel, "field 'mCancel'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    PushDialog target = this.target;
    // The first unbind nulls the target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgBanner = null;
    target.mCancel = null;
  }
}
