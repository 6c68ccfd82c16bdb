/*
 * Assigns BookShelfPopupWindow's manage row from the source view and clears it on unbind. The
 * lookup fails if the view is missing or is not a LinearLayout. unbind may run only once, and a
 * second call throws.
 */
package com.brisanor.aiyue.ui.component;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jinwen.azyfc.R;

public class BookShelfPopupWindow_ViewBinding implements Unbinder {
  public BookShelfPopupWindow target;

  @UiThread
  public BookShelfPopupWindow_ViewBinding(BookShelfPopupWindow target, View source) {
    this.target = target;

    target.mManageLayout = Utils.findRequiredViewAsType(source, R.id.pop_manage, "field 'mManageLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BookShelfPopupWindow target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mManageLayout = null;
  }
}
