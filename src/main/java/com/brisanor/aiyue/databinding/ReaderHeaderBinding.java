/*
 * Holds a LinearLayout root that callers set directly and getRoot returns.
 */
package com.brisanor.aiyue.databinding;

import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class ReaderHeaderBinding implements ViewBinding {
  /** The root view being inflated. */
  public LinearLayout rootView;

  @Override
  public LinearLayout getRoot() {
    // Null until rootView is assigned.
    return this.rootView;
  }
}
