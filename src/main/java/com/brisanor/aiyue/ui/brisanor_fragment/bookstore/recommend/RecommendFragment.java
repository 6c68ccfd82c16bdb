/*
 * Builds the recommended tab of the book store: a pull-to-refresh screen with a banner carousel, a
 * row of shortcut links, a stack of per-category sections and an appendable recommendation list.
 * On view creation it makes a BookStoreCommonPresenter, registers that presenter as the listener
 * for refresh, load-more, banner pages, shortcut links, "more" buttons and book clicks, then asks
 * it to fetch the first page. The presenter calls back through the ICommonMVP$View methods to add
 * sections, fill the banner, append more novels, show the error page or end the refresh. Each
 * callback checks isAdded() first, so results that arrive after the fragment is detached are
 * dropped.
 */
package com.brisanor.aiyue.ui.brisanor_fragment.bookstore.recommend;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.jinwen.azyfc.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.brisanor.aiyue.model.resp.BookStoreResp;
import com.brisanor.aiyue.ui.adapter.BookStoreAdapter;
import com.brisanor.aiyue.ui.base.BaseFragment;
import com.brisanor.aiyue.ui.component.BannerViewHolder;
import com.brisanor.aiyue.ui.component.BookRefreshView;
import com.brisanor.aiyue.ui.brisanor_fragment.bookstore.BookStoreCommonPresenter;
import com.brisanor.aiyue.ui.brisanor_fragment.bookstore.ICommonMVP$Presenter;
import com.brisanor.aiyue.ui.brisanor_fragment.bookstore.ICommonMVP$View;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.bannerview.constants.IndicatorGravity;
import com.zhpan.bannerview.constants.IndicatorSlideMode;
import com.zhpan.bannerview.constants.IndicatorStyle;

import java.util.List;

public class RecommendFragment extends BaseFragment implements ICommonMVP$View {
    @BindView(R.id.common_parent) LinearLayout mViewGroup;
    @BindView(R.id.common_refresh) SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.common_content) NestedScrollView mScrollView;
    @BindView(R.id.common_error_page) ImageView mErrorImg;
    @BindView(R.id.common_banner) BannerViewPager<BookStoreResp.DataBean.NovelsBean, BannerViewHolder> mBanner;
    @BindView(R.id.common_category) TextView mTextCategory;
    @BindView(R.id.common_rank) TextView mTextRank;
    @BindView(R.id.common_serial) TextView mTextSerial;
    @BindView(R.id.common_membership) TextView mTextMemberShip;
    @BindView(R.id.common_type_parent) LinearLayout mTypeParent;
    @BindView(R.id.common_more_recycler) RecyclerView mMoreRecycler;
    @BindView(R.id.common_more_recommend) LinearLayout mRecommendView;
    @BindView(R.id.book_end_view) FrameLayout mEndView;
    public ICommonMVP$Presenter mPresenter;
    public BookStoreAdapter mBookStoreAdapter;

    public static RecommendFragment newInstance() {
        return new RecommendFragment();
    }

    @Override
    public int getContentId() {
        return R.layout.frag_bookstore_common;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter must exist before initView(), because initView() passes mPresenter to
        // every listener setter; the two constructor arguments are passed as they stand.
        mPresenter = new BookStoreCommonPresenter(this, "推荐", 0);
        initView();
        mPresenter.startFetchMore();
    }

    private void initView() {
        // The presenter handles both pull-to-refresh and load-more, so the autoRefresh() below
        // starts the first refresh through it.
        mRefreshLayout.setOnRefreshLoadMoreListener(mPresenter);
        mRefreshLayout.setRefreshHeader(new BookRefreshView(getContext()), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        BallPulseFooter footer = new BallPulseFooter(getContext());
        footer.setAnimatingColor(getResources().getColor(R.color.main_theme_color));
        mRefreshLayout.setRefreshFooter(footer);
        mRefreshLayout.autoRefresh();

        mBanner.setVisibility(View.VISIBLE);
        mBanner.setIndicatorStyle(IndicatorStyle.ROUND_RECT)
                .setIndicatorSliderColor(getContext().getColor(R.color.halfAlphaWhite),
                        getContext().getColor(R.color.main_theme_color))
                .setIndicatorGravity(IndicatorGravity.END)
                .setInterval(2500)
                .setScrollDuration(1000)
                .setHolderCreator(BannerViewHolder::new)
                .setOnPageClickListener(mPresenter)
                .setIndicatorSlideMode(IndicatorSlideMode.SMOOTH);
        // The holder gets the fragment through a static setter, so every BannerViewHolder shares
        // the fragment set here.
        BannerViewHolder.setFragment(this);

        mTypeParent.setVisibility(View.VISIBLE);
        mTextCategory.setOnClickListener(mPresenter);
        mTextRank.setOnClickListener(mPresenter);
        mTextMemberShip.setOnClickListener(mPresenter);
        // Only this shortcut carries a tag, which the shared click listener can read to tell it
        // apart.
        mTextMemberShip.setTag("小编精选");
        mTextSerial.setOnClickListener(mPresenter);

        // Style 1 is for the appendable list at the bottom; section adapters get their style from
        // the presenter instead.
        mBookStoreAdapter = new BookStoreAdapter(1);
        mBookStoreAdapter.setOnBookClickListener(mPresenter);
        mMoreRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        mMoreRecycler.setAdapter(mBookStoreAdapter);
    }

    @Override
    public void updateBookStoreContent(BookStoreResp.DataBean data) {
        // Each section is inflated without attaching, filled, then added at the end, so repeated
        // calls stack sections in arrival order until removeAllViews() clears them.
        if (!isAdded()) return;
        // Data arriving after a failure swaps the error image back out for the scroll content.
        if (mErrorImg.getVisibility() == View.VISIBLE){
            mErrorImg.setVisibility(View.GONE);
            mScrollView.setVisibility(View.VISIBLE);
        }
        String type = data.getName();
        List<BookStoreResp.DataBean.NovelsBean> list = data.getNovels();
        LayoutInflater inflater = ContextCompat.getSystemService(mViewGroup.getContext(), LayoutInflater.class);
        View root = inflater.inflate(R.layout.common_item, mViewGroup, false);
        RecyclerView recyclerView = root.findViewById(R.id.common_item_recycler);
        View category = root.findViewById(R.id.common_item_category);
        TextView title = category.findViewById(R.id.common_title);
        Button moreBtn = category.findViewById(R.id.common_title_more);
        title.setText(type);
        moreBtn.setOnClickListener(mPresenter);
        // The section name goes into the tag so the one shared click listener can tell which
        // section's "more" button was pressed.
        moreBtn.setTag(type);

        // The adapter style and layout manager both come from the presenter, keyed by the
        // section's type, so one layout can show sections in different shapes.
        BookStoreAdapter adapter = new BookStoreAdapter(mPresenter.getStyle(data.getType()));
        adapter.setOnBookClickListener(mPresenter);
        recyclerView.setLayoutManager(mPresenter.getLayoutManager(getContext(), data.getType()));
        adapter.setNovelsBeans(list);
        recyclerView.setAdapter(adapter);

        mViewGroup.addView(root);
    }

    @Override
    public void finishLoading(boolean success) {
        if (!isAdded()) return;
        // Ends the refresh animation, passing through whether the load succeeded.
        mRefreshLayout.finishRefresh(success);
    }

    @Override
    public void removeAllViews() {
        if (!isAdded()) return;
        // Drops every section added by updateBookStoreContent; the banner and shortcuts live
        // outside this container and stay.
        mViewGroup.removeAllViews();
    }

    @Override
    public void showErrorPage() {
        if (!isAdded()) return;
        mErrorImg.setVisibility(View.VISIBLE);
        mScrollView.setVisibility(View.GONE);
    }

    @Override
    public void updateBannerList(List bannerList) {
        if (!isAdded()) return;
        // Builds the carousel pages with the holder creator and listeners set in initView().
        mBanner.create(bannerList);
    }

    public void removeBannerAd() {
        // Asks the presenter to drop banner items whose id is zero or below; an item with id 0 or
        // -1 is removed and one with id 5 stays.
        mPresenter.removeBannerItem(novelsBean -> novelsBean.getId() <= 0);
    }

    @Override
    public void updateMoreNovelList(List list) {
        if (!isAdded()) return;
        // The footer is stopped before the empty check so load-more always ends, even when nothing
        // comes back.
        mRefreshLayout.finishLoadMore();
        // A null or empty page shows the end marker and adds nothing; a later non-empty page hides
        // the marker again.
        if (list == null || list.isEmpty()) {
            mEndView.setVisibility(View.VISIBLE);
            return;
        }
        mEndView.setVisibility(View.GONE);
        mRecommendView.setVisibility(View.VISIBLE);
        mBookStoreAdapter.addNovelsBeans(list);
    }

}
