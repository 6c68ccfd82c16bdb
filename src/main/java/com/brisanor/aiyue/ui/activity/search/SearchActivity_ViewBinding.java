/*
 * Fills SearchActivity's annotated view fields. The constructor looks up each view by id in the
 * given root view and assigns it, and unbind sets the same fields back to null. A lookup throws,
 * naming the field, if the id is absent or the view has another type.
 */
package com.brisanor.aiyue.ui.activity.search;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.chip.ChipGroup;
import com.jinwen.azyfc.R;

public class SearchActivity_ViewBinding implements Unbinder {
  public SearchActivity target;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    this.target = target;

    // The quoted description appears only in the error raised when a view is missing or mistyped.
    target.mImageBack = Utils.findRequiredViewAsType(source, R.id.search_back, "field 'mImageBack'", ImageView.class);
    target.mBtnSearch = Utils.findRequiredViewAsType(source, R.id.search_btn, "field 'mBtnSearch'", Button.class);
    target.mEditor = Utils.findRequiredViewAsType(source, R.id.search_editor, "field 'mEditor'", EditText.class);
    target.mChipGroup = Utils.findRequiredViewAsType(source, R.id.search_chip, "field 'mChipGroup'", ChipGroup.class);
    target.mRecyclerResult = Utils.findRequiredViewAsType(source, R.id.search_result, "field 'mRecyclerResult'", RecyclerView.class);
    target.mLayoutNormal = Utils.findRequiredViewAsType(source, R.id.search_normal_page, "field 'mLayoutNormal'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind throw IllegalStateException instead of clearing
    // fields twice.
    this.target = null;

    target.mImageBack = null;
    target.mBtnSearch = null;
    target.mEditor = null;
    target.mChipGroup = null;
    target.mRecyclerResult = null;
    target.mLayoutNormal = null;
  }
}
