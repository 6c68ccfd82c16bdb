/*
 * Connects seven view fields of GirlFragment to the views with matching ids under the given root.
 * unbind sets those fields back to null, and it may run only once.
 */
package com.brisanor.aiyue.ui.brisanor_fragment.bookstore.girl;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jinwen.azyfc.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GirlFragment_ViewBinding implements Unbinder {
    public GirlFragment target;

    @UiThread
    public GirlFragment_ViewBinding(GirlFragment target, View source) {
        this.target = target;

        // Each call throws an exception naming the field when the id is missing or the view is of
        // another type. So binding fails if the layout lacks any one of these views.
        target.mViewGroup = Utils.findRequiredViewAsType(source, R.id.common_parent, "field 'mViewGroup'", LinearLayout.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.common_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.common_content, "field 'mScrollView'", NestedScrollView.class);
        target.mErrorImg = Utils.findRequiredViewAsType(source, R.id.common_error_page, "field 'mErrorImg'", ImageView.class);
        target.mMoreRecycler = Utils.findRequiredViewAsType(source, R.id.common_more_recycler, "field 'mMoreRecycler'", RecyclerView.class);
        target.mRecommendView = Utils.findRequiredViewAsType(source, R.id.common_more_recommend, "field 'mRecommendView'", LinearLayout.class);
        target.mEndView = Utils.findRequiredViewAsType(source, R.id.book_end_view, "field 'mEndView'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        // Because target is set to null below, calling unbind twice throws instead of clearing the
        // fields again.
        GirlFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Once these are null, the fragment no longer references its views. Fragment code that
        // reads them afterwards sees null.
        target.mViewGroup = null;
        target.mRefreshLayout = null;
        target.mScrollView = null;
        target.mErrorImg = null;
        target.mMoreRecycler = null;
        target.mRecommendView = null;
        target.mEndView = null;
    }
}
