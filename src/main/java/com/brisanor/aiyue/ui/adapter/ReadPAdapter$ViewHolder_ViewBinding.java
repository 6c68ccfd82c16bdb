/*
 * Attaches the text view and page view of a readp_content page to ReadPAdapter.ViewHolder, and
 * nulls both again on unbind. Lookup throws if either id is missing or belongs to a view of
 * another class.
 */
package com.brisanor.aiyue.ui.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jinwen.azyfc.R;
import com.brisanor.aiyue.ui.component.BookPageView;
import com.brisanor.aiyue.ui.component.ReadingTextView;

public class ReadPAdapter$ViewHolder_ViewBinding implements Unbinder {
  public ReadPAdapter.ViewHolder target;

  @UiThread
  public ReadPAdapter$ViewHolder_ViewBinding(ReadPAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mTextView = Utils.findRequiredViewAsType(source, R.id.reading_text, "field 'mTextView'", ReadingTextView.class);
    target.mReadBookView = Utils.findRequiredViewAsType(source, R.id.reading_book, "field 'mReadBookView'", BookPageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReadPAdapter.ViewHolder target = this.target;
    // A cleared target means unbind already ran, so calling it twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextView = null;
    target.mReadBookView = null;
  }
}
