/*
 * Fills RankCommonFragment's refresh layout and recycler fields from the inflated view by id, and
 * clears them on unbind. Lookups fail at once when an id is missing.
 */
package com.brisanor.aiyue.ui.activity.rank;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jinwen.azyfc.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RankCommonFragment_ViewBinding implements Unbinder {
  public RankCommonFragment target;

  @UiThread
  public RankCommonFragment_ViewBinding(RankCommonFragment target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.rank_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rank_recycler, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RankCommonFragment target = this.target;
    // Unbinding twice throws, because target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
