/*
 * Holds a FrameLayout root that callers assign directly and getRoot returns.
 */
package com.brisanor.aiyue.databinding;

import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

public final class ReadpContentBinding implements ViewBinding {
  /** The root view being inflated. */
  public FrameLayout rootView;

  @Override
  public FrameLayout getRoot() {
    // Null until rootView is assigned.
    return this.rootView;
  }
}
