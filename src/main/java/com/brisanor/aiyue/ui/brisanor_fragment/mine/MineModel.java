/*
 * Connects the mine screen's presenter to a MineRequest. The constructor registers this object as
 * the request's callback. The fetch methods start requests, and onSuccess dispatches each result
 * by its integer request type to a handler. Handlers store chosen fields through SharedPreUtils,
 * show toasts, or call back into the presenter, so results flow from request to model to
 * presenter.
 */
package com.brisanor.aiyue.ui.brisanor_fragment.mine;

import com.brisanor.aiyue.model.resp.CheckInResp;
import com.brisanor.aiyue.model.resp.FeedbackNoReadResp;
import com.brisanor.aiyue.model.resp.TipResp;
import com.brisanor.aiyue.model.resp.UserInfoResp;
import com.brisanor.aiyue.utils.Constant;
import com.brisanor.aiyue.utils.SharedPreUtils;
import com.brisanor.aiyue.utils.httputils.IHttpRequestCallBack;
import com.brisanor.aiyue.utils.httputils.MineRequest;
import com.brisanor.aiyue.utils.brisanor_util.GlobalContext;

public class MineModel implements IHttpRequestCallBack {

    public final MineRequest mRequest;
    public final IMineMVP$Presenter mPresenter;

    public MineModel(IMineMVP$Presenter presenter){
        this.mPresenter = presenter;
        mRequest = new MineRequest();
        // Registering the callback in the constructor means results from any fetch started later
        // reach onSuccess.
        mRequest.setRequestCallback(this);
    }

    /**
     * 获取用户信息
     */
    public void fetchUserInfo(){
        mRequest.fetchUserInfo();
    }

    /**
     * 获取新反馈数
     */
    public void fetchFeedbackNoRead() {
        mRequest.fetchFeedbackNoRead();
    }

    /**
     * 获取提示信息
     */
    public void fetchTipInfo(){
        mRequest.fetchTipInfo();
    }

    @Override
    public void onSuccess(Object data, int requestType) {
        // Types 1 to 4 each match one response class cast below; any other type is ignored.
        if(requestType == 1){
            // The user id is stored before the presenter hears of the change, so anything reacting
            // to it can already read it.
            SharedPreUtils.getInstance().putInt("userId",((UserInfoResp)data).getData().getId());
          formatterMineInfo((UserInfoResp) data);
        } else if(requestType == 2){
            formatterCheckIn((CheckInResp) data);
        } else if(requestType == 3){
            mPresenter.updateTipInfo(((TipResp)data).getData().getQQ());
            SharedPreUtils.getInstance().putString("qq",((TipResp)data).getData().getQQ());
        } else if(requestType == 4){
            mPresenter.notifyFeedbackNoRead((FeedbackNoReadResp) data);
        }
    }

    public final void formatterCheckIn(CheckInResp checkInResp) {
        if(checkInResp.isSuccess()){
            // A successful response with amount 0 counts as already checked in today; an
            // unsuccessful response shows nothing at all.
            if(checkInResp.getData().getAmount() != 0){
                Constant.toastMessage(GlobalContext.getInstance().getContext(), "签到成功: 获取50枚书币");
                mPresenter.notifyStatusChange();
            } else {
                Constant.toastMessage(GlobalContext.getInstance().getContext(), "今天您已签到");
            }
        }
    }

    @Override
    public void onFail(String errorMsg, int requestType) {

    }

    public final void formatterMineInfo(UserInfoResp data) {
        mPresenter.notifyUserInfoChange(data.getData());
    }
}
