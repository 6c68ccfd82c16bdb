/*
 * Holds a MaterialCardView root that callers assign directly; getRoot returns that field
 * unchanged.
 */
package com.brisanor.aiyue.databinding;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

public final class ProgressDialogBinding implements ViewBinding {
  /** The root view being inflated. */
  public MaterialCardView rootView;

  @Override
  public MaterialCardView getRoot() {
    // Null until rootView is assigned.
    return this.rootView;
  }
}
