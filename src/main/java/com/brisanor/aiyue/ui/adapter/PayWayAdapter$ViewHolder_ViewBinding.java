/*
 * Binds the check box, icon, label and row container of a payway_item to PayWayAdapter.ViewHolder,
 * and releases them on unbind. Each lookup searches the inflated row for a view of the stated
 * class and throws, naming the field, if it finds none.
 */
package com.brisanor.aiyue.ui.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jinwen.azyfc.R;

public class PayWayAdapter$ViewHolder_ViewBinding implements Unbinder {
  public PayWayAdapter.ViewHolder target;

  @UiThread
  public PayWayAdapter$ViewHolder_ViewBinding(PayWayAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.payway_cb, "field 'mCheckBox'", CheckBox.class);
    target.mIcon = Utils.findRequiredViewAsType(source, R.id.payway_icon, "field 'mIcon'", ImageView.class);
    target.mTextPay = Utils.findRequiredViewAsType(source, R.id.payway_text, "field 'mTextPay'", TextView.class);
    target.mParent = Utils.findRequiredViewAsType(source, R.id.payway_parent, "field 'mParent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayWayAdapter.ViewHolder target = this.target;
    // Only the first unbind succeeds; it clears target and then the four view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCheckBox = null;
    target.mIcon = null;
    target.mTextPay = null;
    target.mParent = null;
  }
}
