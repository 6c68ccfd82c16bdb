/*
 * ButterKnife-style binder that sets the two views of a CatalogAdapter.ViewHolder from a row view
 * and clears them on unbind. Each lookup throws if the id is absent or the view has another type.
 */
package com.brisanor.aiyue.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jinwen.azyfc.R;

public class CatalogAdapter$ViewHolder_ViewBinding implements Unbinder {
  public CatalogAdapter.ViewHolder target;

  @UiThread
  public CatalogAdapter$ViewHolder_ViewBinding(CatalogAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mParent = Utils.findRequiredViewAsType(source, R.id.catalog_item_parent, "field 'mParent'", LinearLayout.class);
    target.mTextView = Utils.findRequiredViewAsType(source, R.id.catalog_item_title, "field 'mTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    CatalogAdapter.ViewHolder target = this.target;
    // The target is dropped before its fields are nulled, so a second unbind fails here with an
    // exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mParent = null;
    target.mTextView = null;
  }
}
