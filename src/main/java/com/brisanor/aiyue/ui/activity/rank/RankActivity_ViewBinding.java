/*
 * Fills RankActivity's back image, indicator and pager fields from a root view by id, and nulls
 * them on unbind. A missing id or a view of the wrong type makes the lookup fail at once.
 */
package com.brisanor.aiyue.ui.activity.rank;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jinwen.azyfc.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class RankActivity_ViewBinding implements Unbinder {
  public RankActivity target;

  @UiThread
  public RankActivity_ViewBinding(RankActivity target, View source) {
    this.target = target;

    target.mImgBack = Utils.findRequiredViewAsType(source, R.id.rank_back, "field 'mImgBack'", ImageView.class);
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.rank_indicator, "field 'mIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.rank_viewpager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    RankActivity target = this.target;
    // A second unbind throws, because the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgBack = null;
    target.mIndicator = null;
    target.mViewPager = null;
  }
}
