/*
 * Butter Knife binding for ProgressDialog. The constructor writes its progress bar and progress
 * number text into the dialog's fields, and unbind sets both back to null.
 */
package com.brisanor.aiyue.ui.component;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jinwen.azyfc.R;

/**
 * Binds the two progress_dialog views. Each lookup throws if the id is missing or the view has the
 * wrong type.
 */
public class ProgressDialog_ViewBinding implements Unbinder {
  public ProgressDialog target;

  /**
   * Takes the root view explicitly, so both ids must be found inside source.
   */
  @UiThread
  public ProgressDialog_ViewBinding(ProgressDialog target, View source) {
    this.target = target;

    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    target.mTextProgress = Utils.findRequiredViewAsType(source, R.id.progress_num, "field 'mTextProgress'", TextView.class);
  }

  @Override
  public void unbind() {
    ProgressDialog target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressBar = null;
    target.mTextProgress = null;
  }
}
