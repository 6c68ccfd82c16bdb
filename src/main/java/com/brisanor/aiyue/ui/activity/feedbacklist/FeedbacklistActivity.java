/*
 * Shows the user's feedback history as a vertical list, with an empty-state view. onCreate binds
 * the views and builds the presenter, which builds the model, then starts a fetch. The model's
 * result returns through the presenter to updateFeedbackHistoryList. The presenter is also the
 * back button's click listener, the adapter's listener and the observer of the "refresh_history"
 * event, which triggers a refetch.
 */
package com.brisanor.aiyue.ui.activity.feedbacklist;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jinwen.azyfc.R;
import com.brisanor.aiyue.ui.adapter.FeedbackListAdapter;
import com.brisanor.aiyue.ui.base.BaseActivity;

import java.util.List;

public class FeedbacklistActivity extends BaseActivity implements IHistoryMVP$View {


    @BindView(R.id.feed_backlist)
    ImageView mImageBack;
    @BindView(R.id.history_recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.feedbacklist_empty)
    View mEmptyView;
    public Button mBtnEmpty;

    public IHistoryMVP$Presenter mPresenter;
    public FeedbackListAdapter mAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setColorfulStatusBar(R.color.white,true);
        setContentView(R.layout.activity_feedbacklist);
        // Binding must come before initView, which reads mEmptyView, mRecyclerView and mImageBack.
        ButterKnife.bind(this);
        mPresenter = new FeedbacklistPresenter(this);
        addEventListener("refresh_history",mPresenter);
        initView();
        // The fetch starts only after initView, so mAdapter exists when the result arrives.
        mPresenter.startFetchHistory();
    }

    private void initView(){
        mBtnEmpty = mEmptyView.findViewById(R.id.empty_btn);
        mAdapter = new FeedbackListAdapter();
        mAdapter.setListener(mPresenter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        mImageBack.setOnClickListener(mPresenter);
    }

    @Override
    public void updateFeedbackHistoryList(List list) {
        // The response can arrive after the screen has closed, and views are then left alone.
        if(isDestroyed())return;
        // With three items the empty view is hidden; with none its visibility stays as laid out.
        if(list.size()>0){
            mEmptyView.setVisibility(View.GONE);
        }
        mAdapter.setHistoryList(list);
    }

    @Override
    public void onRelease() {
        finish();
    }


}
