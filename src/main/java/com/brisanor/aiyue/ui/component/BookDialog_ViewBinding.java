/*
 * Connects BookDialog's five annotated view fields to views found in a source view, and clears
 * them again on unbind. Each lookup requires the view to exist with the given type, or
 * construction fails with an error naming the field.
 */
package com.brisanor.aiyue.ui.component;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jinwen.azyfc.R;

public class BookDialog_ViewBinding implements Unbinder {
  public BookDialog target;

  @UiThread
  public BookDialog_ViewBinding(BookDialog target, View source) {
    this.target = target;

    // The quoted text is the field description used in the error when the view is missing or has
    // another type.
    target.mImgBanner = Utils.findRequiredViewAsType(source, R.id.book_push_banner, "field 'mImgBanner'", ImageView.class);
    target.mTextTitle = Utils.findRequiredViewAsType(source, R.id.book_push_title, "field 'mTextTitle'", TextView.class);
    target.mTextDes = Utils.findRequiredViewAsType(source, R.id.book_push_des, "field 'mTextDes'", TextView.class);
    target.mImgCancel = Utils.findRequiredViewAsType(source, R.id.book_push_cancel, "field 'mImgCancel'", ImageView.class);
    target.mRecyclerBook = Utils.findRequiredViewAsType(source, R.id.book_push_recycler, "field 'mRecyclerBook'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BookDialog target = this.target;
    // unbind may run only once: the target reference is cleared before the fields, so a second
    // call finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgBanner = null;
    target.mTextTitle = null;
    target.mTextDes = null;
    target.mImgCancel = null;
    target.mRecyclerBook = null;
  }
}
