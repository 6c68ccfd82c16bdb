/*
 * Fills AutoCheckInDialog's button and reward text fields by view id, and clears them on unbind. A
 * missing view or one of the wrong type makes the constructor fail. unbind may run only once.
 */
package com.brisanor.aiyue.ui.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jinwen.azyfc.R;

public class AutoCheckInDialog_ViewBinding implements Unbinder {
  public AutoCheckInDialog target;

  @UiThread
  public AutoCheckInDialog_ViewBinding(AutoCheckInDialog target, View source) {
    this.target = target;

    target.tvPayButton = Utils.findRequiredViewAsType(source, R.id.tv_known_button, "field 'tvPayButton'", TextView.class);
    target.tvGetReward = Utils.findRequiredViewAsType(source, R.id.tv_get_reward, "field 'tvGetReward'", TextView.class);
  }

  @Override
  public void unbind() {
    AutoCheckInDialog target = this.target;
    // A second call sees target already cleared and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPayButton = null;
    target.tvGetReward = null;
  }
}
