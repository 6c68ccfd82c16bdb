/*
 * Holds the phone number chosen by the presenter and sends the SMS-code and login requests through
 * one MobileRequest, with itself registered as that request's callback. Results are handled by
 * request code: 1 as the code send and 2 as the login. A successful login stores the token and
 * user id and then tells the presenter.
 */
package com.brisanor.aiyue.ui.activity.mobile;

import com.brisanor.aiyue.model.resp.UserInfoResp;
import com.brisanor.aiyue.utils.Constant;
import com.brisanor.aiyue.utils.SharedPreUtils;
import com.brisanor.aiyue.utils.httputils.IHttpRequestCallBack;
import com.brisanor.aiyue.utils.httputils.MobileRequest;
import com.brisanor.aiyue.utils.brisanor_util.GlobalContext;
import com.brisanor.aiyue.utils.brisanor_util.ToastUtil;

public class MobileModel implements IHttpRequestCallBack {

    /**
     * Null until storeMobile is called; the presenter stores only numbers that DeviceUtils
     * accepts.
     */
    public String mStoreMobile;
    public final MobileRequest mRequest;
    public final IMobileMVP$Presenter mPresenter;

    public MobileModel(IMobileMVP$Presenter presenter) {
        mPresenter = presenter;
        mRequest = new MobileRequest();
        mRequest.setRequestCallback(this);
    }

    public void fetchVertifyCode() {
        mRequest.fetchSmsCode(getStoreMobile());
    }

    public void storeMobile(String mobile) {
        mStoreMobile = mobile;
    }

    public void login(String smsVertifyCode) {
        mRequest.fetchBinding(getStoreMobile(), smsVertifyCode);
    }

    public String getStoreMobile() {
        return mStoreMobile;
    }

    @Override
    public void onSuccess(Object result, int requestCode) {
        if (requestCode == 1) {
            Constant.toastMessage(GlobalContext.getInstance().getContext(), "发送成功");
        } else if (requestCode == 2) {
            UserInfoResp info = (UserInfoResp) result;
            String authToken = info.getAuthtoken();
            // A null or empty token leaves any previously stored token in place, while userId is
            // written in every case.
            if (authToken != null && !authToken.isEmpty()) {
                SharedPreUtils.getInstance().putString("authToken", info.getAuthtoken());
            }
            SharedPreUtils.getInstance().putInt("userId", info.getData().getId());

            Constant.toastMessage(GlobalContext.getInstance().getContext(), "登录成功");
            // The presenter then closes the screen and sends a refresh_user event.
            mPresenter.notifyBindingSuccess();
        }
    }

    @Override
    public void onFail(String msg, int requestCode) {
        if (requestCode == 1) {
            // Null or blank messages fall back to a default text per request code; other request
            // codes are ignored.
            if (msg == null || msg.isBlank()) {
                msg = "验证码发送失败";
            }
            ToastUtil.showToast(msg);
        } else if (requestCode == 2) {
            if (msg == null || msg.isBlank()) {
                msg = "服务器开小差";
            }
            ToastUtil.showToast(msg);
        }
    }
}
