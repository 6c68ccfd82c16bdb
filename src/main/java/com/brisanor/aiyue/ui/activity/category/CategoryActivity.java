/*
 * Screen side of the filtered book list. onCreate binds the views and creates CategoryPresenter,
 * which reads the intent. It then builds the filter rows and the book list and asks for the
 * categories. The presenter listens to every control and calls back updateCategoryList,
 * updateBookList or finishLoading as CategoryModel's replies arrive. Each of these updates is
 * dropped once the activity is destroyed.
 */
package com.brisanor.aiyue.ui.activity.category;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jinwen.azyfc.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.brisanor.aiyue.ui.adapter.BookStoreAdapter;
import com.brisanor.aiyue.ui.base.BaseActivity;
import com.brisanor.aiyue.ui.component.BookRefreshView;
import com.brisanor.aiyue.ui.component.CategoryItemAdapter;

import java.util.List;

/**
 * Books filtered by category and status. Started by class name from the store's 分类 (serial 0)
 * and 连载 (serial 2) shortcuts; the serial extra picks the status row chosen first.
 */
public class CategoryActivity extends BaseActivity implements ICategoryMVP$View {

    @BindView(R.id.category_back) ImageView mImageBack;
    @BindView(R.id.category_type_recycler) RecyclerView mTypeRecycler;
    @BindView(R.id.category_status_recycler) RecyclerView mStatusRecycler;
    @BindView(R.id.category_refresh) SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.category_recycler) RecyclerView mRecyclerView;
    public ICategoryMVP$Presenter mPresenter;
    public CategoryItemAdapter mTypeAdapter;
    public CategoryItemAdapter mStatusAdapter;
    public BookStoreAdapter mAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setColorfulStatusBar(R.color.white, true);
        setContentView(R.layout.activity_category);
        // Views are bound before the presenter, which reads the intent in its constructor.
        ButterKnife.bind(this);
        mPresenter = new CategoryPresenter(this);
        initView();
        mPresenter.startFetchCategory();
    }

    private void initView() {
        mImageBack.setOnClickListener(mPresenter);

        // The category row starts on its first entry, the "all" row. It stays empty until
        // updateCategoryList fills it with the fetched names.
        mTypeAdapter = new CategoryItemAdapter(0, CategoryPresenter.TYPE_CATEGORY);
        mTypeAdapter.setListener(mPresenter);
        mTypeRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mTypeRecycler.setAdapter(mTypeAdapter);

        // The status row starts on the row the serial extra picked. Its fixed texts are set right
        // away, unlike the category row.
        mStatusAdapter = new CategoryItemAdapter(mPresenter.getDefaultStatus(), CategoryPresenter.TYPE_STATUS);
        mStatusAdapter.setListener(mPresenter);
        mStatusRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mStatusRecycler.setAdapter(mStatusAdapter);
        mStatusAdapter.setCategoryItemList(mPresenter.getStatusList());

        // A tapped book reaches the presenter's onBookSelect, which opens DetailActivity with the
        // novel id.
        mAdapter = new BookStoreAdapter(1);
        mAdapter.setOnBookClickListener(mPresenter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);

        mRefreshLayout.setRefreshHeader(new BookRefreshView(this), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(this), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mRefreshLayout.setEnableLoadMore(true);
        // Pulling down refreshes from page 0 and pulling up loads the next page, both through the
        // presenter.
        mRefreshLayout.setOnRefreshLoadMoreListener(mPresenter);
        // The first page comes through the refresh listener, with the filters read from the intent.
        mRefreshLayout.autoRefresh();
    }

    @Override
    public Intent getIntentInfo() {
        return getIntent();
    }

    @Override
    public void updateCategoryList(List names) {
        if (isDestroyed()) return;
        mTypeAdapter.setCategoryItemList(names);
    }

    @Override
    public void updateBookList(List list, boolean isLoadMore) {
        if (isDestroyed()) return;
        // The model's isLoadMore flag, set when the request went out, decides whether to append or
        // replace and which indicator to stop.
        if (isLoadMore) {
            mRefreshLayout.finishLoadMore();
            mAdapter.addNovelsBeans(list);
        } else {
            mRefreshLayout.finishRefresh();
            mAdapter.setNovelsBeans(list);
        }
    }

    @Override
    public void finishLoading() {
        if (isDestroyed()) return;
        // Called only for a failed book page. finishRefresh(false) ends the header as failed. Both
        // indicators are ended because the failed request may have been either a refresh or a
        // load-more.
        mRefreshLayout.finishRefresh(false);
        mRefreshLayout.finishLoadMore();
    }

    @Override
    public void onRelease() {
        // The back icon reaches this through the presenter's onClick.
        finish();
    }
}
