/*
 * Loads one book's detail, recommendation and guess-like lists, and adds it to or removes it from
 * the shelf. It does this through a DetailRequest whose results come back to onSuccess and onFail,
 * which use the request tag to pick the presenter call. The novel id is read from the launch
 * intent and is used by every request. A tag 1 detail response fills the name, the history
 * chapter, the collected flag and a ReadParamsBean. Until that response, the read params stay
 * null.
 */
package com.brisanor.aiyue.ui.activity.detail;

import android.content.Intent;

import com.brisanor.aiyue.model.bean.ReadParamsBean;
import com.brisanor.aiyue.model.resp.BookDetailResp;
import com.brisanor.aiyue.model.resp.BookRecommendResp;
import com.brisanor.aiyue.utils.httputils.DetailRequest;
import com.brisanor.aiyue.utils.httputils.IHttpRequestCallBack;

public class DetailModel implements IHttpRequestCallBack {
    public final DetailRequest mRequest;
    public final IDetailMVP$Presenter mPresenter;
    public int mStoreNovelId;
    public String mStoreName;
    public int mStoreHistory;
    /**
     * Null until the first detail response, and rebuilt from scratch on each later one.
     */
    public ReadParamsBean mReadParamsBean;


    public boolean isCollected() {
        return isCollected;
    }

    public void setCollected(boolean collected) {
        isCollected = collected;
    }

    /**
     * Set from inBookRack on each detail load, then flipped locally by the shelf button before the
     * server answers.
     */
    public boolean isCollected;

    public DetailModel(IDetailMVP$Presenter pPresenter) {
        this.mPresenter = pPresenter;
        mRequest=new DetailRequest();
        mRequest.setRequestCallback(this);
    }

    public void paraseIntent(Intent intent) {
        // An intent with no novelId extra leaves the id at -1.
        mStoreNovelId = intent.getIntExtra("novelId",-1);
    }
    public void fetchBookDetail(){
        mRequest.fetchBookDetail(mStoreNovelId);
    }
    public void fetchBookRecommend(){
        mRequest.fetchBookRecommend(mStoreNovelId);
    }

    public void addBookShelf() {
        mRequest.addToBookShelf(mStoreNovelId);
    }
    public void delBook(){
        mRequest.delBook(mStoreNovelId);
    }
    public void fetchBookLike(){
        mRequest.fetchBookLike(mStoreNovelId);
    }

    @Override
    public void onSuccess(Object pResp, int requestTag) {
        // The tag decides the cast. Tag 1 is a BookDetailResp, and tags 2 and 5 are a
        // BookRecommendResp. For tags 3 and 4 the body is unused. Any other tag is ignored, and a
        // body of the wrong type for its tag throws ClassCastException.
        if (requestTag==1){
            formatterBookDetail((BookDetailResp) pResp);
        }else if(requestTag==2){
            formatterBookRecommend((BookRecommendResp) pResp);
        }else if(requestTag==5){
            BookRecommendResp mResp= (BookRecommendResp) pResp;
            mPresenter.notifyBookLikeChange(mResp.getData());
        }else if(requestTag==3){
            // mReadParamsBean must exist here; the presenter only sends shelf requests once it is
            // non-null.
            mReadParamsBean.setInBookRack(true);
            mPresenter.notifyRefresh();
        }else if(requestTag==4){
            mReadParamsBean.setInBookRack(false);
            mPresenter.notifyRefresh();
        }

    }

    public final void formatterBookRecommend(BookRecommendResp data) {
        mPresenter.notifyRecommendChange(data.getData());
    }

    /**
     * A failed add or remove leaves the shelf as it was, so the flag, the button and the read
     * params flipped before the answer go back.
     */
    @Override
    public void onFail(String pMsg, int requestTag) {
        if (requestTag == 3 || requestTag == 4) {
            setCollected(requestTag == 4);
            mPresenter.setBookCollected(requestTag == 4);
        }
    }

    public final void formatterBookDetail(BookDetailResp data) {
        // Only an inBookRack of 1 counts as shelved, so 0 gives false. The view is notified before
        // mReadParamsBean is rebuilt, so during notifyBookDetailChange getReadParamsBean still
        // returns the previous bean, or null on the first load.
        mStoreName=data.getData().getNovelname();
        mStoreHistory=data.getData().getHisChapterId();
        setCollected(data.getData().getInBookRack()==1);
        mPresenter.notifyBookDetailChange(data);
        mReadParamsBean=new ReadParamsBean( data.getData().getId(),
                mStoreHistory,
                mStoreName,
                data.getData().getCoverpath(),
                data.getData().getAuthor(),
                data.getData().getChapters(),
                data.getData().getInBookRack()==1
                );
    }


    public int getStoreNovelId() {
        return mStoreNovelId;
    }

    public ReadParamsBean getReadParamsBean() {
        return mReadParamsBean;
    }

    public void setReadParamsBeanInBookRack(boolean b) {
        mReadParamsBean.setInBookRack(b);
    }
}
