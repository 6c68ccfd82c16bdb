/*
 * Shows a paged, scrollable list of books for the style and tag passed in the launching intent.
 * onCreate binds the views, then builds a MorePresenter, and only then does initView wire the back
 * button, the adapter and the refresh layout to that presenter. The presenter's model reads the
 * intent while it is being built, so the intent must already hold its extras. autoRefresh starts
 * the first fetch. A refresh reply arrives at updateBookAdapter and replaces the list; a load-more
 * reply arrives at addBookList and appends to it.
 */
package com.brisanor.aiyue.ui.activity.more;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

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

import java.util.List;

public class MoreActivity extends BaseActivity implements IMoreMVP$View {

    public IMoreMVP$Presenter mPresenter;
    @BindView(R.id.more_back)ImageView mImageBack;
    @BindView(R.id.more_recycler)RecyclerView mRecyclerView;
    @BindView(R.id.more_title)TextView mTextTitle;
    @BindView(R.id.more_refresh)SmartRefreshLayout mRefreshLayout;
    public BookStoreAdapter mAdapter;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setColorfulStatusBar(R.color.white,true); setContentView(R.layout.activity_more);
        // Binding has to come before initView, which calls methods on the bound fields; the
        // presenter is built here so that initView can hand it out as the listener.
        ButterKnife.bind(this); mPresenter = new MorePresenter(this);
        initView();
    }

    private void initView() {

        mImageBack.setOnClickListener(mPresenter);

        // The title is the same "tag" extra that the model sends with every request, so the
        // heading matches the list.
        mTextTitle.setText(getIntent().getStringExtra("tag"));

        // The same adapter instance is kept for the life of the screen; refresh replaces its
        // contents and load-more appends to them.
        mAdapter = new BookStoreAdapter(1);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnBookClickListener(mPresenter);

        mRefreshLayout.setEnableLoadMore(true);

        // Opens the header as if the user had pulled it, which leads to the presenter's onRefresh
        // and a fetch of page 0.
        mRefreshLayout.autoRefresh();

        mRefreshLayout.setRefreshHeader(new BookRefreshView(this), ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);

        mRefreshLayout.setRefreshFooter(new ClassicsFooter(this), ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);

        mRefreshLayout.setOnRefreshLoadMoreListener(mPresenter);

    }

    @Override
    public Intent getIntentInfo() {
        return getIntent();
    }

    @Override
    public void updateBookAdapter(List list) {
        // A reply can arrive after the screen has closed; in that case it is dropped rather than
        // touching the views.
        if(isDestroyed()) return;
        mRefreshLayout.finishRefresh();
        // A refresh reply replaces the whole list and stops the header spinner; a failed one
        // (null) only stops the spinner.
        if(list != null) mAdapter.setNovelsBeans(list);
    }

    @Override
    public void onRelease() {
        // Drops the presenter reference before finishing; the layout and adapter still hold it as
        // their listener.
        mPresenter = null;
        finish();
    }

    @Override
    public void addBookList(List list) {
        if(isDestroyed()) return;
        mRefreshLayout.finishLoadMore();
        // A load-more reply appends and stops the footer, even when the page is empty; a failed
        // one (null) only stops the footer.
        if(list != null) mAdapter.addNovelsBeans(list);
    }
}
