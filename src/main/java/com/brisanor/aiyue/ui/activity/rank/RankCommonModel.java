package com.brisanor.aiyue.ui.activity.rank;

import com.brisanor.aiyue.model.resp.NovelContentResp;
import com.brisanor.aiyue.utils.Constant;
import com.brisanor.aiyue.utils.brisanor_util.GlobalContext;
import com.brisanor.aiyue.utils.httputils.IHttpRequestCallBack;
import com.brisanor.aiyue.utils.httputils.RankRequest;

public class RankCommonModel implements IHttpRequestCallBack {
    public IRankCommonMVP$Presenter mPresenter;
    public RankRequest mRequest;
    public int mType;

    /**
     * page is zero-based. It is the page last requested, not the last one received; a failed
     * load-more steps it back.
     */
    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int page;

    public RankCommonModel(IRankCommonMVP$Presenter presenter) {
        mPresenter = presenter;
        mType = presenter.getIntentInfoFromView();
        mRequest = new RankRequest();
        mRequest.setRequestCallback(this);
    }

    /**
     * Refresh asks for page 0 with 10 items. Load-more advances first, giving pages 1, 2, 3 and so
     * on.
     */
    public void fetchRankList(boolean isLoadMore){
        if(isLoadMore) {
            setPage(getPage()+1);
            mRequest.fetchRankList(mType, 10, getPage());
        }
        else{
            setPage(0);
            mRequest.fetchRankList(mType, 10, 0);
        }
    }

    @Override
    public void onSuccess(Object data, int type) {
        // Only type 1 replies are handled.
        if(type==1)
            formatterRank((NovelContentResp) data);
    }

    public final void formatterRank(NovelContentResp resp) {
        // Append or replace is decided from the current page. After a refresh sets page back to 0,
        // the reply replaces the list, even if pages 1 and 2 were loaded before.
        boolean isLoadMore=getPage()>0;
        mPresenter.notifyNovelContent(resp.getData().getList(),isLoadMore);
    }

    @Override
    public void onFail(String msg, int type) {
        // A failed load-more steps back, so the next one asks for the same page again.
        if (getPage() > 0) setPage(getPage() - 1);
        Constant.toastMessage(GlobalContext.getInstance().getContext(), "获取数据异常");
    }
}
