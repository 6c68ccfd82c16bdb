/*
 * requestLogout issues the server's delUser call with no arguments, not even the auth token. It
 * reports the result to the listener as request id 2.
 */
package com.brisanor.aiyue.utils.httputils;

import com.brisanor.aiyue.model.resp.BaseResp;

import retrofit2.Call;
import retrofit2.Response;

/**
 * class note：登录类请求
 */

public class LoginRequest extends RetrofitUtils {
    /**
     * This class sends only id 2, so a listener shared with other classes cannot rely on id 1 from
     * here.
     */
    public IHttpRequestCallBack mRequestCallback;

    public void setRequestCallback(IHttpRequestCallBack requestCallback) {
        mRequestCallback = requestCallback;
    }

    public void requestLogout() {
        getServer().delUser().enqueue(new BaseResponse() {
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
