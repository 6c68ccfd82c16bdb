/*
 * Fills the activity's four view fields, including the banner container, from the layout by id and
 * clears them on unbind.
 */
package com.brisanor.aiyue.ui.activity.history;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jinwen.azyfc.R;

public class HistoryActivity_ViewBinding implements Unbinder {
  public HistoryActivity target;

  @UiThread
  public HistoryActivity_ViewBinding(HistoryActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view has another type, so
    // every bound view must exist in the layout.
    target.mImageBack = Utils.findRequiredViewAsType(source, R.id.history_back, "field 'mImageBack'", ImageView.class);
    target.mBannerAd = Utils.findRequiredViewAsType(source, R.id.history_banner_ad, "field 'mBannerAd'", FrameLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.history_recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.mEmptyView = Utils.findRequiredView(source, R.id.history_empty, "field 'mEmptyView'");
  }

  @Override
  public void unbind() {
    HistoryActivity target = this.target;
    // Guards against a second unbind, which would find the target already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageBack = null;
    target.mBannerAd = null;
    target.mRecyclerView = null;
    target.mEmptyView = null;
  }
}
