/*
 * Network side of search. It forwards hot-key and keyword requests to a SearchRequest and routes
 * each response to the presenter by request type. On failure it shows a generic toast and sends
 * nothing to the presenter, so the screen keeps its previous content.
 */
package com.brisanor.aiyue.ui.activity.search;

import com.brisanor.aiyue.model.resp.SearchBookResp;
import com.brisanor.aiyue.model.resp.SearchKeyResp;
import com.brisanor.aiyue.utils.Constant;
import com.brisanor.aiyue.utils.brisanor_util.GlobalContext;
import com.brisanor.aiyue.utils.httputils.IHttpRequestCallBack;
import com.brisanor.aiyue.utils.httputils.SearchRequest;

public class SearchModel implements IHttpRequestCallBack {
    public ISearchMVP$Presenter mPresenter;

    public SearchRequest mRequest;

    public SearchModel(ISearchMVP$Presenter mPresenter) {
        this.mPresenter = mPresenter;
        // The model registers itself as the request's callback, so onSuccess and onFail receive
        // every result of this SearchRequest.
        this.mRequest = new SearchRequest();
        //注册监听事件
        this.mRequest.setRequestCallback(this);
    }

    public void fetchHotKey() {
        this.mRequest.fetchSearchKey();
    }

    public void fetchSearchResult(String key) {
        this.mRequest.fetchSearchResult(key);
    }

    @Override
    public void onSuccess(Object data, int requestType) {
        // Type 1 carries a SearchKeyResp and type 2 a SearchBookResp; other types are ignored. The
        // cast relies on the type matching the response class, and a mismatch throws
        // ClassCastException.
        if (requestType == 1) {
            //热门搜索
            formatterSearchKey((SearchKeyResp) data);
        } else if (requestType == 2) {
            formatterSearchResult((SearchBookResp) data);
        }
    }

    public final void formatterSearchResult(SearchBookResp data) {
        this.mPresenter.notifyBookChange(data);
    }

    public final void formatterSearchKey(SearchKeyResp data) {
        this.mPresenter.notifyKeyChange(data);
    }

    @Override
    public void onFail(String message, int requestType) {
        // The same message is shown for every request type.
        Constant.toastMessage(GlobalContext.getInstance().getContext(), "获取数据异常");
    }
}
