/*
 * Wraps the history request: it fetches the list, asks for a book to be added to the shelf, and
 * forwards successful list results to the presenter.
 */
package com.brisanor.aiyue.ui.activity.history;

import com.brisanor.aiyue.model.resp.HistoryResp;
import com.brisanor.aiyue.utils.httputils.HistoryRequest;
import com.brisanor.aiyue.utils.httputils.IHttpRequestCallBack;

public class HistoryModel implements IHttpRequestCallBack {

    public IHistoryMVP$Presenter mPresenter;
    public HistoryRequest mRequest;

    public HistoryModel(IHistoryMVP$Presenter presenter) {
        mPresenter = presenter;
        mRequest = new HistoryRequest();
        mRequest.setRequestCallback(this);
    }

    public void fetchHistoryList(){
        mRequest.fetchHistoryList();
    }

    public void addBookRack(int bookId){
        mRequest.addToBookShelf(bookId);
    }

    @Override
    public void onSuccess(Object result, int requestCode) {
        // Only request code 1 is cast to HistoryResp and passed up; results under any other code
        // go no further.
        if(requestCode ==1){
            HistoryResp resp = (HistoryResp) result;
            mPresenter.notifyListChange(resp);

        }
    }

    @Override
    public void onFail(String msg, int requestCode) {

    }
}
