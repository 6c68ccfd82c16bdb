/*
 * ButterKnife binding for RecommendFragment: the constructor looks up each annotated view in the
 * inflated layout by its resource id and stores it in the fragment's matching field. unbind()
 * reverses this by setting the same fields to null, so the fragment stops holding views from a
 * destroyed layout. The binding can be cleared only once.
 */
package com.brisanor.aiyue.ui.brisanor_fragment.bookstore.recommend;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jinwen.azyfc.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhpan.bannerview.BannerViewPager;

public class RecommendFragment_ViewBinding implements Unbinder {
  public RecommendFragment target;

  @UiThread
  public RecommendFragment_ViewBinding(RecommendFragment target, View source) {
    this.target = target;

    target.mViewGroup = Utils.findRequiredViewAsType(source, R.id.common_parent, "field 'mViewGroup'", LinearLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.common_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.common_content, "field 'mScrollView'", NestedScrollView.class);
    target.mErrorImg = Utils.findRequiredViewAsType(source, R.id.common_error_page, "field 'mErrorImg'", ImageView.class);
    // The banner is looked up by its raw class; the item and holder type arguments exist only on
    // the fragment's field.
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.common_banner, "field 'mBanner'", BannerViewPager.class);
    target.mTextCategory = Utils.findRequiredViewAsType(source, R.id.common_category, "field 'mTextCategory'", TextView.class);
    target.mTextRank = Utils.findRequiredViewAsType(source, R.id.common_rank, "field 'mTextRank'", TextView.class);
    target.mTextSerial = Utils.findRequiredViewAsType(source, R.id.common_serial, "field 'mTextSerial'", TextView.class);
    target.mTextMemberShip = Utils.findRequiredViewAsType(source, R.id.common_membership, "field 'mTextMemberShip'", TextView.class);
    target.mTypeParent = Utils.findRequiredViewAsType(source, R.id.common_type_parent, "field 'mTypeParent'", LinearLayout.class);
    target.mMoreRecycler = Utils.findRequiredViewAsType(source, R.id.common_more_recycler, "field 'mMoreRecycler'", RecyclerView.class);
    target.mRecommendView = Utils.findRequiredViewAsType(source, R.id.common_more_recommend, "field 'mRecommendView'", LinearLayout.class);
    target.mEndView = Utils.findRequiredViewAsType(source, R.id.book_end_view, "field 'mEndView'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    RecommendFragment target = this.target;
    // The target is cleared before the fields, so a second call finds null and throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field bound in the constructor is nulled here; any new binding needs a matching line
    // in both places.
    target.mViewGroup = null;
    target.mRefreshLayout = null;
    target.mScrollView = null;
    target.mErrorImg = null;
    target.mBanner = null;
    target.mTextCategory = null;
    target.mTextRank = null;
    target.mTextSerial = null;
    target.mTextMemberShip = null;
    target.mTypeParent = null;
    target.mMoreRecycler = null;
    target.mRecommendView = null;
    target.mEndView = null;
  }
}
