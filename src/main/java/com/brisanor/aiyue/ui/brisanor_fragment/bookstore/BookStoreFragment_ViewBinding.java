/*
 * Looks up the fragment's three views by id in the inflated layout and assigns them to its fields,
 * failing if any view is absent or of the wrong type. unbind nulls those fields and the target,
 * and a second unbind throws IllegalStateException.
 */
package com.brisanor.aiyue.ui.brisanor_fragment.bookstore;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jinwen.azyfc.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class BookStoreFragment_ViewBinding implements Unbinder {
  public BookStoreFragment target;

  @UiThread
  public BookStoreFragment_ViewBinding(BookStoreFragment target, View source) {
    this.target = target;

    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.bookstore_indicator, "field 'mIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.bookstore_viewpager, "field 'mViewPager'", ViewPager.class);
    target.mSearchView = Utils.findRequiredViewAsType(source, R.id.bookstore_search_view, "field 'mSearchView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BookStoreFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields is what makes a repeated unbind detectable.
    this.target = null;

    target.mIndicator = null;
    target.mViewPager = null;
    target.mSearchView = null;
  }
}
