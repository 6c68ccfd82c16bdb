/*
 * Links MoreActivity and MoreModel. The constructor builds the model and gives it the view's
 * intent. The refresh and load-more callbacks start fetches, and notifyBookChange sends each reply
 * to be replaced or appended according to its flag. A book tap opens the detail screen by class
 * name, passing the book id.
 */
package com.brisanor.aiyue.ui.activity.more;

import android.content.Intent;
import android.view.View;

import com.jinwen.azyfc.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.brisanor.aiyue.utils.brisanor_util.GlobalContext;

import java.util.List;

public class MorePresenter implements IMoreMVP$Presenter {

    public final IMoreMVP$View mView;
    public final MoreModel mModel;

    public MorePresenter(IMoreMVP$View view) {
        mView = view;
        mModel = new MoreModel(this);
        // The style and tag must be read before the first fetch, which the view's autoRefresh
        // triggers.
        mModel.parseIntent(view.getIntentInfo());
    }

    public void startFetchBookList(){
        mModel.fetchBookList();
    }

    @Override
    public void notifyBookChange(List list,boolean isLoadMore) {
        if(isLoadMore) mView.addBookList(list);
        else mView.updateBookAdapter(list);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            // Only the back button's id is handled; clicks from any other view do nothing.
            case R.id.more_back:
                mView.onRelease();
                break;
        }
    }

    @Override
    public void onBookSelect(int novelId) {
        Intent intent=new Intent();
        intent.setClassName(GlobalContext.getInstance().getContext().getPackageName(),"com.brisanor.aiyue.ui.activity.detail.DetailActivity");
        // NEW_TASK is required here because the activity is started from a context that is not an
        // activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("novelId",novelId);
        GlobalContext.getInstance().getContext().startActivity(intent);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        mModel.fetchBookList(true);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        startFetchBookList();
    }
}
