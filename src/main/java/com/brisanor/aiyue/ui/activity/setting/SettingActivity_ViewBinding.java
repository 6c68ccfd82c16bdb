/*
 * Fills SettingActivity's five annotated view fields by looking up each id under source, requiring
 * each view to exist and have the declared type. unbind clears the same fields. The first unbind
 * sets target to null, so a second call throws IllegalStateException.
 */
package com.brisanor.aiyue.ui.activity.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.jinwen.azyfc.R;

public class SettingActivity_ViewBinding implements Unbinder {
  public SettingActivity target;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    // The quoted field name is used in the exception ButterKnife throws when the id is missing or
    // the view has another type.
    target.mLinerPrivacy = Utils.findRequiredViewAsType(source, R.id.mine_privacy, "field 'mLinerPrivacy'", LinearLayout.class);
    target.mLinerProtocol = Utils.findRequiredViewAsType(source, R.id.mine_protocol, "field 'mLinerProtocol'", LinearLayout.class);
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.setting_back, "field 'btnBack'", ImageView.class);
    target.btnLogout = Utils.findRequiredViewAsType(source, R.id.btn_logout, "field 'btnLogout'", MaterialButton.class);
    target.PersonalizedTracking = Utils.findRequiredViewAsType(source, R.id.personalized_tracking, "field 'PersonalizedTracking'", SwitchCompat.class);
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLinerPrivacy = null;
    target.mLinerProtocol = null;
    target.btnBack = null;
    target.btnLogout = null;
    target.PersonalizedTracking = null;
  }
}
