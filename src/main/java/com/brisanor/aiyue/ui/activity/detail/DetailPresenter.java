/*
 * Connects the book detail screen to DetailModel. The view's start calls go to the model, and the
 * model's notify callbacks come back here and are passed on to the view. At construction the model
 * reads the novel id from the view's intent. Clicks handle back, the shelf toggle, the catalog and
 * reading. The last three wait until a detail response has built the read params, and the catalog
 * and reader receive that bean as the read_params extra.
 */
package com.brisanor.aiyue.ui.activity.detail;

import android.content.Intent;
import android.view.View;

import com.jinwen.azyfc.R;
import com.brisanor.aiyue.model.resp.BookDetailResp;
import com.brisanor.aiyue.ui.activity.catalog.CatalogActivity;
import com.brisanor.aiyue.ui.activity.readpro.ReadPActivity;
import com.brisanor.aiyue.utils.Constant;
import com.brisanor.aiyue.utils.brisanor_util.GlobalContext;

import java.util.List;

public class DetailPresenter implements IDetailMVP$Presenter {


    public final IDetailMVP$View mView;
    public final DetailModel mModel;

    public DetailPresenter(IDetailMVP$View pView) {
        this.mView = pView;
        mModel = new DetailModel(this);
        // Runs inside the constructor, so the view must already return its launch intent when it
        // creates this presenter.
        mModel.paraseIntent(mView.getIntentInfo());
    }

    @Override
    public void startFetchBookDetail() {
        mModel.fetchBookDetail();
    }

    @Override
    public void notifyBookDetailChange(BookDetailResp pData) {
        mView.updateBookInfo(pData.getData());
    }

    @Override
    public void startFetchRecommend() {
        mModel.fetchBookRecommend();
    }

    @Override
    public void notifyRecommendChange(List pData) {
        mView.updateSeeList(pData);
    }

    @Override
    public void startFetchGuessLike() {
        mModel.fetchBookLike();
    }

    @Override
    public void notifyBookLikeChange(List pData) {
        mView.updateLikeList(pData);
    }
    @Override
    public void notifyRefresh() {
        mView.sendRefreshEvent();
    }

    @Override
    public void setBookCollected(boolean isInBookRack) {
        // Keeps the button and the read params in step. The read params must be non-null, which
        // the click guard below and the model's tag 3 and 4 failure path both rely on.
        mView.changeCollectionStatus(isInBookRack);
        mModel.setReadParamsBeanInBookRack(isInBookRack);
    }

    @Override
    public void onBookSelect(int pId) {
        // Opens another detail screen for the chosen book id. The shared context may not be an
        // Activity, and Android requires FLAG_ACTIVITY_NEW_TASK to start an activity from a
        // non-Activity context.
        Intent intent = new Intent(GlobalContext.getInstance().getContext(), DetailActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("novelId",pId);
        GlobalContext.getInstance().getContext().startActivity(intent);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.detail_back:
                mView.onRelease();
                break;
            case R.id.detail_add_book:
                // A zero id or null read params means the detail has not loaded yet, so a loading
                // toast is shown instead of acting.
                if (mModel.getStoreNovelId()!=0&&mModel.getReadParamsBean()!=null) {
                    if (mModel.isCollected()){
                        setBookCollected(false);
                        mModel.delBook();
                    }else {
                        setBookCollected(true);
                        mModel.addBookShelf();
                    }
                    // The local flag flips before the answer; a tag 3 or 4 success then only sets
                    // inBookRack again and sends a refresh, a failure flips it back.
                    mModel.setCollected(!mModel.isCollected());
                }else {
                    Constant.toastMessage("正在加载，请稍后");
                }

                break;
            case R.id.detail_index:
                if (mModel.getStoreNovelId()!=0&&mModel.getReadParamsBean()!=null) {
                    Intent intent1
                            = new Intent(GlobalContext.getInstance().getContext(), CatalogActivity.class);
                    intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent1.putExtra("read_params", mModel.getReadParamsBean());
                    GlobalContext.getInstance().getContext().startActivity(intent1);
                } else {
                    Constant.toastMessage("正在加载，请稍后");
                }
                break;
            case R.id.detail_read:
                if (mModel.getStoreNovelId()!=0&&mModel.getReadParamsBean()!=null) {
                    Intent intent
                            = new Intent(GlobalContext.getInstance().getContext(), ReadPActivity.class);
                    intent.putExtra("read_params", mModel.getReadParamsBean());
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    GlobalContext.getInstance().getContext().startActivity(intent);
                } else {
                    Constant.toastMessage("正在加载，请稍后");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onChanged(Object o) {
        // The observed value must be an Integer chapter id, and the detail must already have
        // loaded. A later detail response replaces the bean, and with it this chapter, with the
        // server's history chapter.
        mModel.getReadParamsBean().setChapterId((Integer) o);
    }
}
