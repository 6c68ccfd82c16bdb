/*
 * Links a CategoryItemAdapter row holder's name field to the category_item_name TextView in its
 * row and sets it to null on unbind. The lookup fails when the view is absent or is not a
 * TextView, and a second unbind throws because the target is already cleared.
 */
package com.brisanor.aiyue.ui.component;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jinwen.azyfc.R;

public class CategoryItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  public CategoryItemAdapter.ViewHolder target;

  @UiThread
  public CategoryItemAdapter$ViewHolder_ViewBinding(CategoryItemAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mTextName = Utils.findRequiredViewAsType(source, R.id.category_item_name, "field 'mTextName'", TextView.class);
  }

  @Override
  public void unbind() {
    CategoryItemAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextName = null;
  }
}
