/*
 * Fills AdviceDialog's three view fields by looking up their ids in a view hierarchy, and clears
 * them again on unbind. The constructor fails at once if any of the three views is missing or has
 * the wrong type. unbind works only once per binding.
 */
package com.brisanor.aiyue.ui.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jinwen.azyfc.R;

public class AdviceDialog_ViewBinding implements Unbinder {
  public AdviceDialog target;

  @UiThread
  public AdviceDialog_ViewBinding(AdviceDialog target, View source) {
    this.target = target;

    target.mBtnAddBookShelf = Utils.findRequiredViewAsType(source, R.id.advice_to_bookshelf, "field 'mBtnAddBookShelf'", Button.class);
    target.mBtnCancel = Utils.findRequiredViewAsType(source, R.id.advice_cancel, "field 'mBtnCancel'", Button.class);
    target.mImgCover = Utils.findRequiredViewAsType(source, R.id.advice_cover, "field 'mImgCover'", ImageView.class);
  }

  @Override
  public void unbind() {
    AdviceDialog target = this.target;
    // A second unbind finds target already null and throws, so the fields are never cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnAddBookShelf = null;
    target.mBtnCancel = null;
    target.mImgCover = null;
  }
}
