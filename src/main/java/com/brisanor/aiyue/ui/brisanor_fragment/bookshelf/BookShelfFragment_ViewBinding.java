/*
 * Connects the fragment's annotated view fields to a layout: the constructor finds each required
 * view in source by id and stores it on the target, failing when one is missing or of the wrong
 * type, and unbind clears the same fields.
 */
package com.brisanor.aiyue.ui.brisanor_fragment.bookshelf;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jinwen.azyfc.R;

public class BookShelfFragment_ViewBinding implements Unbinder {
  public BookShelfFragment target;

  @UiThread
  public BookShelfFragment_ViewBinding(BookShelfFragment target, View source) {
    this.target = target;

    target.mBookRecycler = Utils.findRequiredViewAsType(source, R.id.bookshelf_recycler, "field 'mBookRecycler'", RecyclerView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.bookshelf_empty, "field 'mEmptyView'", LinearLayout.class);
    target.mBtnToStore = Utils.findRequiredViewAsType(source, R.id.empty_btn, "field 'mBtnToStore'", Button.class);
    target.mRecommendView = Utils.findRequiredView(source, R.id.bookshelf_recommend, "field 'mRecommendView'");
    target.mNormalTool = Utils.findRequiredView(source, R.id.bookshelf_normal, "field 'mNormalTool'");
    target.mSpecTool = Utils.findRequiredView(source, R.id.bookshelf_special, "field 'mSpecTool'");
  }

  @Override
  public void unbind() {
    BookShelfFragment target = this.target;
    // A second unbind throws, since the first one dropped the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are null, the fragment's mEmptyView checks turn late network results into no-ops.
    target.mBookRecycler = null;
    target.mEmptyView = null;
    target.mBtnToStore = null;
    target.mRecommendView = null;
    target.mNormalTool = null;
    target.mSpecTool = null;
  }
}
