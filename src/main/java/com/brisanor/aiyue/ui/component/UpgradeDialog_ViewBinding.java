/*
 * Binds UpgradeDialog's content text and its start and cancel buttons by id from the source view,
 * and nulls them again on unbind. Each lookup throws if the view is absent or not of the expected
 * type, so the bound layout must supply all three ids.
 */
package com.brisanor.aiyue.ui.component;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jinwen.azyfc.R;

public class UpgradeDialog_ViewBinding implements Unbinder {
  public UpgradeDialog target;

  @UiThread
  public UpgradeDialog_ViewBinding(UpgradeDialog target, View source) {
    this.target = target;

    target.mUpgradeContent = Utils.findRequiredViewAsType(source, R.id.upgrade_content, "field 'mUpgradeContent'", TextView.class);
    target.mUpgradeStart = Utils.findRequiredViewAsType(source, R.id.upgrade_start, "field 'mUpgradeStart'", Button.class);
    target.mUpgradeCancel = Utils.findRequiredViewAsType(source, R.id.upgrade_cancel, "field 'mUpgradeCancel'", Button.class);
  }

  @Override
  public void unbind() {
    UpgradeDialog target = this.target;
    // The first unbind cleared the target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUpgradeContent = null;
    target.mUpgradeStart = null;
    target.mUpgradeCancel = null;
  }
}
