/*
 * Links the presenter to the feedback-list network request: it registers itself as the request's
 * callback and forwards successful results upward.
 */
package com.brisanor.aiyue.ui.activity.feedbacklist;

import com.brisanor.aiyue.model.resp.FeedbackListResp;
import com.brisanor.aiyue.utils.httputils.FeedbackListRequest;
import com.brisanor.aiyue.utils.httputils.IHttpRequestCallBack;

public class FeedbacklistModel  implements IHttpRequestCallBack {

    public IHistoryMVP$Presenter mPresenter;
    public FeedbackListRequest mRequest;

    public FeedbacklistModel(IHistoryMVP$Presenter presenter) {
        mPresenter = presenter;
        mRequest = new FeedbackListRequest();
        mRequest.setRequestCallback(this);
    }

    public void fetchHistoryList(){
        mRequest.fetchFeedbackList();
    }

    @Override
    public void onSuccess(Object result, int requestCode) {
        // Only results tagged with request code 1 are cast to FeedbackListResp and passed on;
        // results under any other code go no further.
        if(requestCode ==1){
            FeedbackListResp resp = (FeedbackListResp) result;
            mPresenter.notifyFeedbackListChange(resp);

        }
    }

    @Override
    public void onFail(String msg, int requestCode) {
    }
}
