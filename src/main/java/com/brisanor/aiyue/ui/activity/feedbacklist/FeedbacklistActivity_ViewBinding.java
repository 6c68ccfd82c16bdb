/*
 * Fills the activity's three view fields from the inflated layout by id and clears them again on
 * unbind.
 */
package com.brisanor.aiyue.ui.activity.feedbacklist;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jinwen.azyfc.R;

public class FeedbacklistActivity_ViewBinding implements Unbinder {
  public FeedbacklistActivity target;

  @UiThread
  public FeedbacklistActivity_ViewBinding(FeedbacklistActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent or the view has another
    // type, so the layout must contain all three views.
    target.mImageBack = Utils.findRequiredViewAsType(source, R.id.feed_backlist, "field 'mImageBack'", ImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.history_recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.mEmptyView = Utils.findRequiredView(source, R.id.feedbacklist_empty, "field 'mEmptyView'");
  }

  @Override
  public void unbind() {
    FeedbacklistActivity target = this.target;
    // A second unbind call finds a null target here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageBack = null;
    target.mRecyclerView = null;
    target.mEmptyView = null;
  }
}
