/*
 * Sends feedback submissions and unread-count queries through a FeedbackRequest, and turns their
 * results, told apart by request tag, into presenter calls.
 */
package com.brisanor.aiyue.ui.activity.feedback;

import com.brisanor.aiyue.model.resp.FeedbackNoReadResp;
import com.brisanor.aiyue.utils.Constant;
import com.brisanor.aiyue.utils.brisanor_util.GlobalContext;
import com.brisanor.aiyue.utils.httputils.FeedbackRequest;
import com.brisanor.aiyue.utils.httputils.IHttpRequestCallBack;

public class FeedbackModel implements IHttpRequestCallBack {
    public FeedbackRequest mRequest;
    public IFeedbackMVP$Presenter mPresenter;

    public FeedbackModel(IFeedbackMVP$Presenter pPresenter) {
        this.mPresenter = pPresenter;
        mRequest=new FeedbackRequest();
        mRequest.setRequestCallback(this);
    }

    public void reportFeedback(String pContent, String pMobile) {
        // The request takes the mobile first and the content second, the reverse of this method's
        // parameters.
        mRequest.reportFeedback(pMobile,pContent);
    }

    public void fetchFeedbackNoRead(){
        mRequest.fetchFeedbackNoRead();
    }

    /**
     * Tag 2 carries the unread count; tag 1 means the submission succeeded and the page closes.
     * A failed submission is told and the page stays open.
     */
    @Override
    public void onSuccess(Object pResp, int requestTag) {
        if (requestTag==2){
            FeedbackNoReadResp data= (FeedbackNoReadResp) pResp;
            mPresenter.notifyFeedbackNoRead(data);
        }else if(requestTag==1){
            mPresenter.notifyRelease();
        }
    }

    @Override
    public void onFail(String pMsg, int requestTag) {
        // Only tag 1 failures are reported; a failed unread-count query leaves the badge as it
        // was.
        if (requestTag == 1) {
            Constant.toastMessage(GlobalContext.getInstance().getContext(), "反馈失败，请重试");
        }
    }
}
