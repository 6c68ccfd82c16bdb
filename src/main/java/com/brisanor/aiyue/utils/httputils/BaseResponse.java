/*
 * Shared result handling for the request classes. Each anonymous subclass forwards its Retrofit
 * onResponse and onFailure to these overloads. It passes the caller's IHttpRequestCallBack, an
 * integer requestType that says which call it was and, for responses, the body cast to BaseResp. A
 * result counts as success only when the HTTP status is 2xx and the body's isSuccess is true.
 * Every failure passes a message string plus the same requestType.
 */
package com.brisanor.aiyue.utils.httputils;

import com.brisanor.aiyue.model.resp.BaseResp;
import com.brisanor.aiyue.utils.Constant;

import retrofit2.Callback;
import retrofit2.Response;

public abstract class BaseResponse implements Callback {

    public void onResponse(Response response, IHttpRequestCallBack requestCallBack, int requestType, BaseResp responses) {
        // A null body (a non-2xx status) fails with the status text.
        if (responses == null) {
            Constant.debugError("请求码为：" + response.code() + " body为空");
            requestCallBack.onFail(response.message(), requestType);
            return;
        }
        // Success needs both a 2xx status and isSuccess. A null callback is rejected here with
        // NullPointerException.
        if (response.isSuccessful() && responses.isSuccess()) {
            if (requestCallBack == null) {
                throw new NullPointerException("IHttpRequestCallBack 为空");
            }
            Constant.debugInfo("请求结果为: " + response.body());
            requestCallBack.onSuccess(response.body(), requestType);
        } else {
            Constant.debugError("请求错误码为：" + response.code() + " body中success为: " + responses.isSuccess());
            // With a 2xx status but isSuccess false, the failure message is the body's msg.
            if (!responses.isSuccess()) {
                Constant.debugError("请求错误信息为: " + responses.getMsg());
                requestCallBack.onFail(responses.getMsg(),requestType);
            }
        }
    }

    /**
     * Covers calls that produced no response at all; the message given to onFail is the
     * throwable's getMessage(), which can be null.
     */
    public void onFailure(Throwable t, IHttpRequestCallBack requestCallBack, int requestType) {
        Constant.debugError("请求失败:" + t.getMessage());
        if (requestCallBack == null) {
            throw new NullPointerException("IHttpRequestCallBack 为空");
        }
        requestCallBack.onFail(t.getMessage(),requestType);
    }

}
