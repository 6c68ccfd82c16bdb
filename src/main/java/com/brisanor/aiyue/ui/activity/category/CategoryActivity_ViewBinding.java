/*
 * Fills CategoryActivity's five bound fields from the content view: the back icon, both filter
 * rows, the refresh layout and the book list. unbind clears them again.
 */
package com.brisanor.aiyue.ui.activity.category;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jinwen.azyfc.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Each view is looked up by id and type; a missing id or wrong type fails at bind time.
 */
public class CategoryActivity_ViewBinding implements Unbinder {
  public CategoryActivity target;

  @UiThread
  public CategoryActivity_ViewBinding(CategoryActivity target, View source) {
    // The activity is kept so that unbind can null the same fields later.
    this.target = target;

    target.mImageBack = Utils.findRequiredViewAsType(source, R.id.category_back, "field 'mImageBack'", ImageView.class);
    target.mTypeRecycler = Utils.findRequiredViewAsType(source, R.id.category_type_recycler, "field 'mTypeRecycler'", RecyclerView.class);
    target.mStatusRecycler = Utils.findRequiredViewAsType(source, R.id.category_status_recycler, "field 'mStatusRecycler'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.category_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.category_recycler, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CategoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a second unbind throws instead of acting on the
    // activity again.
    this.target = null;

    // After unbind these fields are null, so anything that runs later, such as a network reply,
    // must not use them.
    target.mImageBack = null;
    target.mTypeRecycler = null;
    target.mStatusRecycler = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
