/*
 * Holds a GridLayout root that callers assign directly and getRoot returns.
 */
package com.brisanor.aiyue.databinding;

import android.widget.GridLayout;

import androidx.viewbinding.ViewBinding;

public final class VipPrivilegeBinding implements ViewBinding {
  /** The root view being inflated. */
  public GridLayout rootView;

  @Override
  public GridLayout getRoot() {
    // Null until rootView is assigned.
    return this.rootView;
  }
}
