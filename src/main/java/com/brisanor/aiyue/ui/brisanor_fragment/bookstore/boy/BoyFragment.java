/*
 * Shows one bookstore tab as a stack of titled book sections above a paged list. It is driven by a
 * BookStoreCommonPresenter built with a fixed label and channel number 1. onViewCreated creates
 * the presenter, registers it on the pull-to-refresh layout, and starts an automatic refresh plus
 * the first fetch for the lower list. The ICommonMVP$View methods then update the page: sections
 * are appended or cleared, the refresh or load-more animation is ended, and the error image can
 * take the place of the scroll content.
 */
package com.brisanor.aiyue.ui.brisanor_fragment.bookstore.boy;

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
import com.brisanor.aiyue.ui.component.BookRefreshView;
import com.brisanor.aiyue.ui.brisanor_fragment.bookstore.BookStoreCommonPresenter;
import com.brisanor.aiyue.ui.brisanor_fragment.bookstore.ICommonMVP$Presenter;
import com.brisanor.aiyue.ui.brisanor_fragment.bookstore.ICommonMVP$View;

import java.util.List;

public class BoyFragment extends BaseFragment implements ICommonMVP$View {

    public static BoyFragment newInstance() {
        return new BoyFragment();
    }

    @BindView(R.id.common_parent)
    LinearLayout mViewGroup;
    @BindView(R.id.common_refresh)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.common_content)
    NestedScrollView mScrollView;
    @BindView(R.id.common_error_page)
    ImageView mErrorImg;
    @BindView(R.id.common_more_recycler)
    RecyclerView mMoreRecycler;
    @BindView(R.id.common_more_recommend)
    LinearLayout mRecommendView;
    @BindView(R.id.book_end_view)
    FrameLayout mEndView;

    public ICommonMVP$Presenter mPresenter;
    public BookStoreAdapter mBookStoreAdapter;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter must exist before initView, which hands it to the refresh layout and the
        // lower adapter as their listener.
        mPresenter = new BookStoreCommonPresenter(this, "\u7537\u751f", 1);
        initView();
        // This runs after initView, so mMoreRecycler already holds mBookStoreAdapter by the time
        // updateMoreNovelList can append to it.
        mPresenter.startFetchMore();
    }

    private void initView() {
        mRefreshLayout.setOnRefreshLoadMoreListener(mPresenter);
        mRefreshLayout.setRefreshHeader(new BookRefreshView(getContext()), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        BallPulseFooter footer = new BallPulseFooter(getContext());
        footer.setAnimatingColor(getResources().getColor(R.color.main_theme_color));
        mRefreshLayout.setRefreshFooter(footer);
        //自动刷新
        mRefreshLayout.autoRefresh();

        //初始化recycler
        mBookStoreAdapter = new BookStoreAdapter(1);
        // The lower list uses style 1 in a vertical LinearLayoutManager. Unlike the per-section
        // adapters, it is kept in a field so that later pages can be appended to it.
        mBookStoreAdapter.setOnBookClickListener(mPresenter);
        mMoreRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        mMoreRecycler.setAdapter(mBookStoreAdapter);
    }


    @Override
    public int getContentId() {
        return R.layout.frag_bookstore_common;
    }

    @Override
    public void updateBannerList(List list) {

    }

    @Override
    public void updateBookStoreContent(BookStoreResp.DataBean data) {
        // Callbacks can arrive after the fragment has left its activity, and isAdded stops them
        // from touching views or getContext then.
        if (!isAdded()) {
            return;
        }
        // When the page is coming back from an error, the first section that arrives restores the
        // scroll content that showErrorPage hid.
        if (mErrorImg.getVisibility() == View.VISIBLE) {
            mErrorImg.setVisibility(View.GONE);
            mScrollView.setVisibility(View.VISIBLE);
        }

        String title = data.getName();
        List<BookStoreResp.DataBean.NovelsBean> list = data.getNovels();
        // The section is inflated without being attached so it can be filled first. The addView
        // call at the end appends it, so sections stack in call order until removeAllViews.
        View view = ContextCompat.getSystemService(mViewGroup.getContext(), LayoutInflater.class)
                .inflate(R.layout.common_item, mViewGroup, false);
        RecyclerView recyclerView = view.findViewById(R.id.common_item_recycler);
        View itemView = view.findViewById(R.id.common_item_category);
        TextView textView = itemView.findViewById(R.id.common_title);
        Button moreButton = itemView.findViewById(R.id.common_title_more);
        textView.setText(title);
        moreButton.setOnClickListener(mPresenter);
        // The title is kept as the tag so the shared click listener can tell which section's more
        // button was pressed.
        moreButton.setTag(title);

        // Each section gets its own adapter. Its item style and its layout manager are both chosen
        // by the presenter from the same data.getType() value.
        BookStoreAdapter adapter = new BookStoreAdapter(mPresenter.getStyle(data.getType()));
        adapter.setOnBookClickListener(mPresenter);
        recyclerView.setLayoutManager(mPresenter.getLayoutManager(getContext(), data.getType()));
        //填充数据
        adapter.setNovelsBeans(list);
        recyclerView.setAdapter(adapter);

        mViewGroup.addView(view);
    }

    @Override
    public void finishLoading(boolean success) {
        if (!isAdded()) {
            return;
        }
        mRefreshLayout.finishRefresh(success);
    }

    @Override
    public void removeAllViews() {
        if (!isAdded()) {
            return;
        }
        mViewGroup.removeAllViews();
    }

    @Override
    public void showErrorPage() {
        if (!isAdded()) {
            return;
        }
        mErrorImg.setVisibility(View.VISIBLE);
        mScrollView.setVisibility(View.GONE);
    }

    @Override
    public void updateMoreNovelList(List list) {
        if (!isAdded()) {
            return;
        }
        mRefreshLayout.finishLoadMore();
        // A null or empty page shows the end marker. For example, a page of 10 books hides the
        // marker, reveals the recommend header and appends all 10 after the existing items.
        if (null != list && list.size() != 0) {
            mEndView.setVisibility(View.GONE);
            mRecommendView.setVisibility(View.VISIBLE);
            //填充数据
            mBookStoreAdapter.addNovelsBeans(list);
        } else {
            mEndView.setVisibility(View.VISIBLE);
        }

    }
}
