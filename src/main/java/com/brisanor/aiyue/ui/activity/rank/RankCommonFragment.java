/*
 * A fragment that shows one ranking list, whose rank type comes from its arguments. onViewCreated
 * reads that type before it builds the presenter, because the model's constructor asks the view
 * for it through getIntentInfo. initView wires the refresh header and footer to the presenter and
 * calls autoRefresh for the first page. Replies come back through updateNovelList.
 */
package com.brisanor.aiyue.ui.activity.rank;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jinwen.azyfc.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.brisanor.aiyue.ui.adapter.BookStoreAdapter;
import com.brisanor.aiyue.ui.component.BookRefreshView;

import java.util.List;

public class RankCommonFragment extends Fragment implements IRankCommonMVP$View {
    @BindView(R.id.rank_recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.rank_refresh)
    SmartRefreshLayout mRefreshLayout;
    public IRankCommonMVP$Presenter mPresenter;
    public int mRankType;
    public BookStoreAdapter mAdapter;

    /**
     * Use this factory: without the "type" argument, getArguments() is null and onViewCreated
     * fails.
     */
    public static RankCommonFragment newInstance(int rankType){
        Bundle bundle=new Bundle();
        bundle.putInt("type",rankType);
        RankCommonFragment fragment=new RankCommonFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.rank_layout,container,false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this,view);
        // Must be read before the presenter exists, since the presenter's model reads it while it
        // is being built.
        mRankType=getArguments().getInt("type");
        mPresenter =new RankCommonPresenter(this);
        initView();
    }

    private void initView() {
        mRefreshLayout.setRefreshHeader(new BookRefreshView(getContext()), ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(getContext()), ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        mRefreshLayout.setOnRefreshLoadMoreListener(mPresenter);
        // Starts the first refresh, which leads to the presenter's onRefresh and a request for
        // page 0.
        mRefreshLayout.autoRefresh();
        mAdapter = new BookStoreAdapter(1);
        mAdapter.setRankMode(true);
        mAdapter.setOnBookClickListener(mPresenter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);


    }

    @Override
    public int getIntentInfo() {
        return mRankType;
    }

    @Override
    public void updateNovelList(List list, boolean isLoadMore) {
        // Drops replies that arrive after the fragment has been detached.
        if(!isAdded()) return;
        if(!isLoadMore) {
            // A refresh replaces the whole list, whatever its size.
            mAdapter.setNovelsBeans(list);
            mRefreshLayout.finishRefresh();
        }
        else {
            mRefreshLayout.finishLoadMore();
            // A load-more always stops the footer, but only a non-empty page changes the list.
            if(list!=null&&list.size()!=0)
                mAdapter.addNovelsBeans(list);
        }
    }
}
