/*
 * ButterKnife binding for MineFragment: the constructor finds each annotated view in the inflated
 * layout by resource id and writes it into the fragment's matching field, and unbind() sets the
 * same fields back to null so the fragment no longer holds views from a torn-down layout. The
 * binding can be cleared only once.
 */
package com.brisanor.aiyue.ui.brisanor_fragment.mine;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.card.MaterialCardView;
import com.jinwen.azyfc.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MineFragment_ViewBinding implements Unbinder {
  public MineFragment target;

  @UiThread
  public MineFragment_ViewBinding(MineFragment target, View source) {
    this.target = target;

    target.mImageIcon = Utils.findRequiredViewAsType(source, R.id.mine_icon, "field 'mImageIcon'", ImageView.class);
    target.mTextUser = Utils.findRequiredViewAsType(source, R.id.mine_user, "field 'mTextUser'", TextView.class);
    target.mLinerHistory = Utils.findRequiredViewAsType(source, R.id.mine_history, "field 'mLinerHistory'", LinearLayout.class);
    target.mLinerHelp = Utils.findRequiredViewAsType(source, R.id.mine_help, "field 'mLinerHelp'", LinearLayout.class);
    target.mLinerSetting = Utils.findRequiredViewAsType(source, R.id.mine_setting, "field 'mLinerSetting'", LinearLayout.class);
    target.mLinerUpdate = Utils.findRequiredViewAsType(source, R.id.mine_update, "field 'mLinerUpdate'", LinearLayout.class);
    target.mAdTest = Utils.findRequiredViewAsType(source, R.id.mine_ad_test, "field 'mAdTest'", LinearLayout.class);
    target.mAdPreview = Utils.findRequiredViewAsType(source, R.id.mine_ad_preview, "field 'mAdPreview'", LinearLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mine_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mTextVersion = Utils.findRequiredViewAsType(source, R.id.mine_version, "field 'mTextVersion'", TextView.class);
    target.mTextName = Utils.findRequiredViewAsType(source, R.id.mine_visitor, "field 'mTextName'", TextView.class);
    target.mButtonLogin = Utils.findRequiredViewAsType(source, R.id.mine_login, "field 'mButtonLogin'", Button.class);
    target.mTextTip = Utils.findRequiredViewAsType(source, R.id.mine_tip, "field 'mTextTip'", TextView.class);
    target.mTextNoCount = Utils.findRequiredViewAsType(source, R.id.noCount, "field 'mTextNoCount'", TextView.class);
    target.mBannerAdView = Utils.findRequiredViewAsType(source, R.id.mine_banner_ad, "field 'mBannerAdView'", MaterialCardView.class);
  }

  @Override
  public void unbind() {
    MineFragment target = this.target;
    // The target is cleared before the fields, so a second unbind() finds null and throws instead
    // of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All fields set in the constructor are cleared here, including the two ad rows the fragment
    // itself never touches; a new binding needs a line in both places.
    target.mImageIcon = null;
    target.mTextUser = null;
    target.mLinerHistory = null;
    target.mLinerHelp = null;
    target.mLinerSetting = null;
    target.mLinerUpdate = null;
    target.mAdTest = null;
    target.mAdPreview = null;
    target.mRefreshLayout = null;
    target.mTextVersion = null;
    target.mTextName = null;
    target.mButtonLogin = null;
    target.mTextTip = null;
    target.mTextNoCount = null;
    target.mBannerAdView = null;
  }
}
