/*
 * Holds a SmartRefreshLayout root that callers assign directly; getRoot returns that field
 * unchanged.
 */
package com.brisanor.aiyue.databinding;

import androidx.viewbinding.ViewBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class RankLayoutBinding implements ViewBinding {
  /** The root view being inflated. */
  public SmartRefreshLayout rootView;

  @Override
  public SmartRefreshLayout getRoot() {
    // Null until rootView is assigned.
    return this.rootView;
  }
}
