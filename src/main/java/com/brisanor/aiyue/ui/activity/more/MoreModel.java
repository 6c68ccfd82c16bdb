/*
 * Requests pages of ten books for the style and tag taken from the intent, and passes every reply
 * to the presenter along with a load-more flag. The flag is set by each fetch and read when the
 * reply comes back, so a reply is routed by whichever fetch ran last. A reply that is not of type
 * 1 is ignored.
 */
package com.brisanor.aiyue.ui.activity.more;

import android.content.Intent;

import com.brisanor.aiyue.model.resp.NovelContentResp;
import com.brisanor.aiyue.utils.Constant;
import com.brisanor.aiyue.utils.httputils.IHttpRequestCallBack;
import com.brisanor.aiyue.utils.httputils.MoreBookRequest;
import com.brisanor.aiyue.utils.brisanor_util.GlobalContext;

public class MoreModel implements IHttpRequestCallBack {
    public IMoreMVP$Presenter mPresenter;
    public MoreBookRequest mRequest;
    public String mStoreStyle,mStoreTag;
    public final int REQUEST_SIZE = 10;
    /**
     * The index is zero-based. A refresh sends 0, and each load-more after it sends 1, 2, 3 in
     * turn.
     */
    public int mPageIndex=0;
    public boolean isLoadMore;

    public boolean isLoadMore() {
        return isLoadMore;
    }

    public void setLoadMore(boolean loadMore) {
        isLoadMore = loadMore;
    }

    public MoreModel(IMoreMVP$Presenter presenter) {
        mPresenter = presenter;
        mRequest = new MoreBookRequest();
        mRequest.setRequestCallback(this);
    }

    public void fetchBookList(){
        fetchBookList(false);
    }
    public void fetchBookList(boolean isLoadMore){
        setLoadMore(isLoadMore);
        if(isLoadMore){
            // The index is advanced before the request is sent and stepped back if it fails.
            mRequest.fetchBookStore(Constant.APP_ID, mStoreStyle, ++mPageIndex, REQUEST_SIZE, mStoreTag);
        }else {
            // A refresh restarts paging: after three load-mores the index is 3, and it goes back
            // to 0 here.
            mPageIndex = 0;
            mRequest.fetchBookStore(Constant.APP_ID, mStoreStyle,mPageIndex, REQUEST_SIZE, mStoreTag);
        }

    }
    /**
     * Must run before any fetch, or style and tag go out as null; the presenter calls it in its
     * constructor.
     */
    public void parseIntent(Intent intent){
        mStoreStyle=intent.getStringExtra("style") ;
        mStoreTag=intent.getStringExtra("tag");
    }

    @Override
    public void onSuccess(Object data, int type) {
        // Only type 1 replies are handled; any other type is ignored, so the view gets no callback
        // for it.
        if(type==1){
            formatterBookList((NovelContentResp) data);
        }
    }

    public final void formatterBookList(NovelContentResp body) {
        // An empty load-more page shows a toast but is still passed on, so that the view stops its
        // footer.
        if(isLoadMore()&&body.getData().getList().size()==0) {
            Constant.toastMessage(GlobalContext.getInstance().getContext(),"已经没有更多数据了");
        }
        mPresenter.notifyBookChange(body.getData().getList(),isLoadMore());
    }

    @Override
    public void onFail(String msg, int type) {
        // The failed page is asked for again by the next load-more; the view stops its spinner
        // and keeps its list.
        if (isLoadMore()) mPageIndex--;
        Constant.toastMessage(GlobalContext.getInstance().getContext(), "获取数据异常");
        mPresenter.notifyBookChange(null, isLoadMore());
    }
}
