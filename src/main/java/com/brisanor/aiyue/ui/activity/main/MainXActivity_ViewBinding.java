/*
 * Connects MainXActivity's two view fields to the layout: the constructor looks up the pager and
 * navigation bar by id in source and assigns them, failing if either is missing, and unbind clears
 * them again.
 */
package com.brisanor.aiyue.ui.activity.main;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.jinwen.azyfc.R;

public class MainXActivity_ViewBinding implements Unbinder {
  public MainXActivity target;

  @UiThread
  public MainXActivity_ViewBinding(MainXActivity target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mainx_viewpager, "field 'mViewPager'", ViewPager2.class);
    target.mNavigationView = Utils.findRequiredViewAsType(source, R.id.mainx_navigation, "field 'mNavigationView'", BottomNavigationView.class);
  }

  @Override
  public void unbind() {
    MainXActivity target = this.target;
    // A second unbind fails here because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mNavigationView = null;
  }
}
