/*
 * ButterKnife-style binder for FeedbackListAdapter.ViewHolder. It looks up the title, time and
 * parent views of a row by id and throws if one is absent or of another type. unbind nulls those
 * views again.
 */
package com.brisanor.aiyue.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jinwen.azyfc.R;

public class FeedbackListAdapter$ViewHolder_ViewBinding implements Unbinder {
  public FeedbackListAdapter.ViewHolder target;

  @UiThread
  public FeedbackListAdapter$ViewHolder_ViewBinding(FeedbackListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mTextTitle = Utils.findRequiredViewAsType(source, R.id.history_item_title, "field 'mTextTitle'", TextView.class);
    target.mTextTime = Utils.findRequiredViewAsType(source, R.id.history_item_time, "field 'mTextTime'", TextView.class);
    target.mParent = Utils.findRequiredViewAsType(source, R.id.feedbacklist_item_parent, "field 'mParent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FeedbackListAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the target reference is cleared before the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextTitle = null;
    target.mTextTime = null;
    target.mParent = null;
  }
}
