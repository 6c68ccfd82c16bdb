/*
 * Drives the feedback screen. It counts typed characters for the counter, checks the form before
 * handing it to FeedbackModel, and opens the feedback list. It refreshes the unread badge at start
 * and on each observed event. Model results come back through notifyRelease, which shows a success
 * toast and closes the screen, and through notifyFeedbackNoRead.
 */
package com.brisanor.aiyue.ui.activity.feedback;

import android.content.Intent;
import android.text.Editable;
import android.view.View;

import com.jinwen.azyfc.R;
import com.brisanor.aiyue.model.resp.FeedbackNoReadResp;
import com.brisanor.aiyue.utils.Constant;
import com.brisanor.aiyue.utils.DeviceUtils;
import com.brisanor.aiyue.utils.brisanor_util.GlobalContext;

public class FeedbackPresenter implements IFeedbackMVP$Presenter {

    public IFeedbackMVP$View mView;
    public FeedbackModel mModel;

    public FeedbackPresenter(IFeedbackMVP$View pView) {
        this.mView = pView;
        mModel=new FeedbackModel(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The counter shows the full text length after each change, so 12 characters gives 12/200.
        // No limit is enforced here.
        mView.updateWordNum(String.valueOf(s.length()));
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.feedback_back:
                mView.onRelease();
                break;
            case R.id.feedback_commit:
                String pContent = mView.getContentText();
                String pMoblie = mView.getMobileText();
                // The checks run in order: empty content, then empty contact, then phone format.
                // The first one that fails shows its toast and returns, so nothing is sent.
                if (pContent.isEmpty()){
                    Constant.toastMessage(GlobalContext.getInstance().getContext(),
                            "内容不能为空");
                    return;
                }
                if (pMoblie.isEmpty()){
                    Constant.toastMessage(GlobalContext.getInstance().getContext(),
                            "请填写联系方式");
                    return;
                }
                if (!DeviceUtils.isMobile(pMoblie)){
                    Constant.toastMessage(GlobalContext.getInstance().getContext(),
                            "手机号码格式不正确");
                    return;
                }
                mModel.reportFeedback(pContent,pMoblie);
                break;
            case R.id.feedback_tolist:
                Intent intent = new Intent();
                // The target activity is named by a string in this app's package, so renaming or
                // moving that class is not caught at compile time.
                intent.setClassName(GlobalContext.getInstance().getContext().getPackageName(),
                        "com.brisanor.aiyue.ui.activity.feedbacklist.FeedbacklistActivity");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                GlobalContext.getInstance().getContext().startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public void notifyRelease() {
        Constant.toastMessage(GlobalContext.getInstance().getContext(), "反馈成功");
        mView.onRelease();
    }

    @Override
    public void startFetchFeedback() {
        mModel.fetchFeedbackNoRead();
    }

    @Override
    public void notifyFeedbackNoRead(FeedbackNoReadResp pResp) {
        mView.updateFeedBack(pResp.getData());
    }

    @Override
    public void onChanged(Object o) {
        // The observed value is ignored; any event just fetches the unread count again.
        mModel.fetchFeedbackNoRead();
    }
}
