/*
 * Fills LoadingDialog's animation and status text fields by view id, and clears both on unbind.
 * The constructor fails if either view is missing or has the wrong type. A second unbind throws
 * because target was already set to null.
 */
package com.brisanor.aiyue.ui.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jinwen.azyfc.R;
import com.ldoublem.loadingviewlib.view.LVBlock;

public class LoadingDialog_ViewBinding implements Unbinder {
  public LoadingDialog target;

  @UiThread
  public LoadingDialog_ViewBinding(LoadingDialog target, View source) {
    this.target = target;

    target.mEatBeansAnim = Utils.findRequiredViewAsType(source, R.id.loading_anim, "field 'mEatBeansAnim'", LVBlock.class);
    target.mTextView = Utils.findRequiredViewAsType(source, R.id.loading_status, "field 'mTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    LoadingDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEatBeansAnim = null;
    target.mTextView = null;
  }
}
