/*
 * Connects each view of a pay_item product card to its PayItemAdapter.ViewHolder field and clears
 * them again. The constructor fetches all eight ids from the inflated card, casting each to the
 * declared type and throwing if one is missing or mismatched. unbind nulls those same eight fields
 * and detaches the holder; after that one call the binding is spent.
 */
package com.brisanor.aiyue.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.card.MaterialCardView;
import com.jinwen.azyfc.R;

public class PayItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  public PayItemAdapter.ViewHolder target;

  @UiThread
  public PayItemAdapter$ViewHolder_ViewBinding(PayItemAdapter.ViewHolder target, View source) {
    this.target = target;

    // The string names the field in the exception raised when the lookup fails.
    target.mCardView = Utils.findRequiredViewAsType(source, R.id.pay_parent, "field 'mCardView'", MaterialCardView.class);
    target.mTextAmount = Utils.findRequiredViewAsType(source, R.id.pay_amount, "field 'mTextAmount'", TextView.class);
    target.mTextPrice = Utils.findRequiredViewAsType(source, R.id.pay_price, "field 'mTextPrice'", TextView.class);
    target.mTextSend = Utils.findRequiredViewAsType(source, R.id.pay_send, "field 'mTextSend'", TextView.class);
    target.mTextChargeDesc = Utils.findRequiredViewAsType(source, R.id.pay_recharge_desc, "field 'mTextChargeDesc'", TextView.class);
    target.mConstraintLayout = Utils.findRequiredViewAsType(source, R.id.pay_bg, "field 'mConstraintLayout'", ConstraintLayout.class);
    target.mRecommendImg = Utils.findRequiredViewAsType(source, R.id.pay_recommend_img, "field 'mRecommendImg'", ImageView.class);
    target.mDiscountImg = Utils.findRequiredViewAsType(source, R.id.pay_discount_img, "field 'mDiscountImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayItemAdapter.ViewHolder target = this.target;
    // target doubles as the bound flag: null means unbind already ran, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCardView = null;
    target.mTextAmount = null;
    target.mTextPrice = null;
    target.mTextSend = null;
    target.mTextChargeDesc = null;
    target.mConstraintLayout = null;
    target.mRecommendImg = null;
    target.mDiscountImg = null;
  }
}
