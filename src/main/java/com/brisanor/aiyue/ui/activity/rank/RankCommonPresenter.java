/*
 * Connects one ranking fragment to its RankCommonModel. Refresh and load-more start fetches,
 * replies pass straight to the view, and a book tap opens the detail screen by class name. The
 * model's constructor calls getIntentInfoFromView, so mView has to be set first.
 */
package com.brisanor.aiyue.ui.activity.rank;

import android.content.Intent;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.brisanor.aiyue.utils.brisanor_util.GlobalContext;

import java.util.List;

public class RankCommonPresenter implements IRankCommonMVP$Presenter {
    public final IRankCommonMVP$View mView;
    public final RankCommonModel mModel;

    public RankCommonPresenter(IRankCommonMVP$View view) {
        mView = view;
        // Made after mView is set, because the model reads the rank type through this presenter in
        // its constructor.
        mModel = new RankCommonModel(this);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        mModel.fetchRankList(true);
        // Closes the footer after 5000 ms at the latest; a failed fetch only shows a toast, so
        // this timeout is what stops the spinner then.
        refreshLayout.finishLoadMore(5*1000);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        mModel.fetchRankList(false);
        // Same 5000 ms cap for the header when a refresh gets no reply.
        refreshLayout.finishRefresh(5*1000);
    }

    @Override
    public void onBookSelect(int novel) {
        Intent intent=new Intent();
        intent.setClassName(GlobalContext.getInstance().getContext().getPackageName(),"com.brisanor.aiyue.ui.activity.detail.DetailActivity");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("novelId",novel);
        GlobalContext.getInstance().getContext().startActivity(intent);
    }

    @Override
    public int getIntentInfoFromView() {
        return mView.getIntentInfo();
    }

    @Override
    public void notifyNovelContent(List list, boolean isLoadMore) {
        mView.updateNovelList(list,isLoadMore);
    }
}
