/*
 * Assigns WebViewActivity's three view fields from the source view by id and clears them again in
 * unbind. Each lookup requires the view to exist and to have the stated type.
 */
package com.brisanor.aiyue.ui.activity.webview;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jinwen.azyfc.R;

public class WebViewActivity_ViewBinding implements Unbinder {
  public WebViewActivity target;

  @UiThread
  public WebViewActivity_ViewBinding(WebViewActivity target, View source) {
    this.target = target;

    target.mImageBack = Utils.findRequiredViewAsType(source, R.id.webview_back, "field 'mImageBack'", ImageView.class);
    target.mTextTitle = Utils.findRequiredViewAsType(source, R.id.webview_title, "field 'mTextTitle'", TextView.class);
    target.mParent = Utils.findRequiredViewAsType(source, R.id.webview_parent, "field 'mParent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    WebViewActivity target = this.target;
    // Calling unbind a second time fails here, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are nulled, so any later unbind is caught by the check
    // above.
    this.target = null;

    target.mImageBack = null;
    target.mTextTitle = null;
    target.mParent = null;
  }
}
