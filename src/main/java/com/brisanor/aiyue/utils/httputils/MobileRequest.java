/*
 * Binds a phone number in two steps. fetchSmsCode requests a code for the number as id 1, then
 * fetchBinding sends the number with that code as id 2. Nothing here enforces that order or checks
 * the number's format.
 */
package com.brisanor.aiyue.utils.httputils;

import com.brisanor.aiyue.model.resp.BaseResp;

import retrofit2.Call;
import retrofit2.Response;

/**
 * class note：绑定手机号
 */

public class MobileRequest extends RetrofitUtils {
    /**
     * Both steps report to this one listener, so it must stay set until the binding reply arrives.
     */
    public IHttpRequestCallBack mRequestCallback;

    public void setRequestCallback(IHttpRequestCallBack requestCallback) {
        mRequestCallback = requestCallback;
    }

    public void fetchSmsCode(String phoneNum) {
        getServer().fetchSmsCode(getAuthToken(), phoneNum).enqueue(new BaseResponse() {
            @Override
            public void onResponse(Call call, Response response) {
                super.onResponse(response, mRequestCallback, 1, (BaseResp) response.body());
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                super.onFailure(t, mRequestCallback, 1);
            }
        });
    }

    /**
     * authCode is forwarded unchanged with phoneNum and the auth token.
     */
    public void fetchBinding(String phoneNum, String authCode) {
        getServer().fetchBinding(getAuthToken(), phoneNum, authCode).enqueue(new BaseResponse() {
            @Override
            public void onResponse(Call call, Response response) {
                super.onResponse(response, mRequestCallback, 2, (BaseResp) response.body());
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                super.onFailure(t, mRequestCallback, 2);
            }
        });
    }
}
