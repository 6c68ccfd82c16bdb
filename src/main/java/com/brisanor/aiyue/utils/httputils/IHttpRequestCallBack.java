/*
 * requestId tells the listener which call of the issuing class finished.
 */
package com.brisanor.aiyue.utils.httputils;

/**
 * class note：网络请求回调接口
 */

public interface IHttpRequestCallBack {
    void onSuccess(Object respObj, int requestId);

    void onFail(String msg, int requestId);
}
