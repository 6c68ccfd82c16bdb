/*
 * Shows the reading history as a vertical list, with an empty-state view and a banner ad. onCreate
 * binds the views and creates the presenter, which creates the model. It registers the presenter
 * for the "refresh_history" event so that each event refetches. It then wires the list, starts the
 * first fetch and requests the banner. Fetched items return through the presenter to
 * updateHistoryList.
 */
package com.brisanor.aiyue.ui.activity.history;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jinwen.azyfc.R;
import com.brisanor.aiyue.ui.adapter.HistoryAdapter;
import com.brisanor.aiyue.ui.base.BaseActivity;
import com.brisanor.aiyue.utils.ad.Banner;
import com.brisanor.aiyue.utils.ad.Base;

import java.util.List;

public class HistoryActivity extends BaseActivity implements IHistoryMVP$View {

    @BindView(R.id.history_back)
    ImageView mImageBack;
    @BindView(R.id.history_recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.history_empty)
    View mEmptyView;
    public Button mBtnEmpty;

    public IHistoryMVP$Presenter mPresenter;
    public HistoryAdapter mAdapter;
    @BindView(R.id.history_banner_ad)
    FrameLayout mBannerAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setColorfulStatusBar(R.color.white, true);
        setContentView(R.layout.activity_history);
        ButterKnife.bind(this);
        mPresenter = new HistoryPresenter(this);
        addEventListener("refresh_history", mPresenter);
        initView();
        mPresenter.startFetchHistory();
        showBannerAd();
    }

    public final void showBannerAd() {
        // Slot 0 is also passed to setAdDislike below, so both calls must use the same value.
        Banner.getInstance().startShowAd(this, 0, new Base.ShowAdCallback() {
            @Override
            public void onSuccess(View view, Object ad) {
                // Clearing first keeps at most one ad view in the container if this callback fires
                // again.
                mBannerAd.removeAllViews();
                mBannerAd.addView(view);
            }

            @Override
            public void onDislike() {
                // Runs the interface's default handling before marking the slot disliked and
                // hiding the container.
                Base.ShowAdCallback.super.onDislike();
                Banner.getInstance().setAdDislike(0);
                mBannerAd.setVisibility(View.GONE);
            }
        });
    }

    private void initView(){
        mBtnEmpty = mEmptyView.findViewById(R.id.empty_btn);
        mBtnEmpty.setVisibility(View.GONE);
        mAdapter = new HistoryAdapter(this);
        mAdapter.setListener(mPresenter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        mImageBack.setOnClickListener(mPresenter);
    }

    @Override
    public void updateHistoryList(List list) {
        // The fetch may finish after the screen is closed, and views are then left alone. An empty
        // list leaves the empty view as it is.
        if(isDestroyed())return;
        if(!list.isEmpty()){
            mEmptyView.setVisibility(View.GONE);
        }
        mAdapter.setHistoryList(list);
    }

    @Override
    public void onRelease() {
        finish();
    }


}
