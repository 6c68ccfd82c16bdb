/*
 * Binds CatalogActivity's back icon, title and chapter list into its fields by id. unbind clears
 * them again, so the fields no longer hold the views.
 */
package com.brisanor.aiyue.ui.activity.catalog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jinwen.azyfc.R;

public class CatalogActivity_ViewBinding implements Unbinder {
  public CatalogActivity target;

  @UiThread
  public CatalogActivity_ViewBinding(CatalogActivity target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing or the view has another type.
    target.mImageBack = Utils.findRequiredViewAsType(source, R.id.catalog_back, "field 'mImageBack'", ImageView.class);
    target.mTextTitle = Utils.findRequiredViewAsType(source, R.id.catalog_title, "field 'mTextTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.catalog_recycler, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CatalogActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageBack = null;
    target.mTextTitle = null;
    target.mRecyclerView = null;
  }
}
