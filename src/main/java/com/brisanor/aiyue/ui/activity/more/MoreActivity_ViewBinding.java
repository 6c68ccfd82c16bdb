/*
 * Fills MoreActivity's four view fields by looking up ids under a root view, and clears them again
 * on unbind. findRequiredViewAsType fails fast when an id is absent or the view has the wrong
 * type.
 */
package com.brisanor.aiyue.ui.activity.more;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jinwen.azyfc.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MoreActivity_ViewBinding implements Unbinder {
  public MoreActivity target;

  @UiThread
  public MoreActivity_ViewBinding(MoreActivity target, View source) {
    this.target = target;

    target.mImageBack = Utils.findRequiredViewAsType(source, R.id.more_back, "field 'mImageBack'", ImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.more_recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.mTextTitle = Utils.findRequiredViewAsType(source, R.id.more_title, "field 'mTextTitle'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.more_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MoreActivity target = this.target;
    // unbind works once only: the first call clears target, so a second call throws instead of
    // nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageBack = null;
    target.mRecyclerView = null;
    target.mTextTitle = null;
    target.mRefreshLayout = null;
  }
}
