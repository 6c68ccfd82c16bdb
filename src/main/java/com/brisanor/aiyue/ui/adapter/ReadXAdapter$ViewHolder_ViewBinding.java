/*
 * Fills the three view fields of a ReadXAdapter row holder from its inflated row view, and clears
 * them again on unbind. The constructor must run before the holder's fields are read, and each
 * binding can be unbound only once.
 */
package com.brisanor.aiyue.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jinwen.azyfc.R;

public class ReadXAdapter$ViewHolder_ViewBinding implements Unbinder {
  public com.brisanor.aiyue.ui.adapter.ReadXAdapter.ViewHolder target;

  @UiThread
  public ReadXAdapter$ViewHolder_ViewBinding(com.brisanor.aiyue.ui.adapter.ReadXAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the row layout or the view has
    // another type, so a layout change fails here at bind time.
    target.mTextTitle = Utils.findRequiredViewAsType(source, R.id.chapter_title, "field 'mTextTitle'", TextView.class);
    target.mImageLock = Utils.findRequiredViewAsType(source, R.id.chapter_lock, "field 'mImageLock'", ImageView.class);
    target.mParent = Utils.findRequiredViewAsType(source, R.id.chapter_parent, "field 'mParent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    com.brisanor.aiyue.ui.adapter.ReadXAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing the fields makes a second unbind call hit the check above and
    // throw.
    this.target = null;

    target.mTextTitle = null;
    target.mImageLock = null;
    target.mParent = null;
  }
}
