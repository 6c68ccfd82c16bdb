/*
 * Wires each view of a history row to the matching field of HistoryAdapter.ViewHolder and later
 * releases them. The constructor looks up every id under the inflated row and casts it, failing at
 * once if a view is missing or has the wrong type. unbind nulls the same seven fields so the
 * holder drops its view references, and it can succeed only once per binding.
 */
package com.brisanor.aiyue.ui.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jinwen.azyfc.R;

public class HistoryAdapter$ViewHolder_ViewBinding implements Unbinder {
  public HistoryAdapter.ViewHolder target;

  @UiThread
  public HistoryAdapter$ViewHolder_ViewBinding(HistoryAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // quoted field name goes into that error message.
    target.mItemView = Utils.findRequiredViewAsType(source, R.id.history_item, "field 'mItemView'", LinearLayout.class);
    target.mCover = Utils.findRequiredViewAsType(source, R.id.history_item_cover, "field 'mCover'", ImageView.class);
    target.mButtonAdd = Utils.findRequiredViewAsType(source, R.id.history_item_add, "field 'mButtonAdd'", Button.class);
    target.mTextChapter = Utils.findRequiredViewAsType(source, R.id.history_item_chapter, "field 'mTextChapter'", TextView.class);
    target.mTextTitle = Utils.findRequiredViewAsType(source, R.id.history_item_title, "field 'mTextTitle'", TextView.class);
    target.mTextTime = Utils.findRequiredViewAsType(source, R.id.history_item_time, "field 'mTextTime'", TextView.class);
    target.mParent = Utils.findRequiredViewAsType(source, R.id.history_item_parent, "field 'mParent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryAdapter.ViewHolder target = this.target;
    // A second call throws here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mItemView = null;
    target.mCover = null;
    target.mButtonAdd = null;
    target.mTextChapter = null;
    target.mTextTitle = null;
    target.mTextTime = null;
    target.mParent = null;
  }
}
