/*
 * Requests the feedback list with the token from getAuthToken and reports both the result and any
 * failure to one listener as request id 1.
 */
package com.brisanor.aiyue.utils.httputils;

import com.brisanor.aiyue.model.resp.BaseResp;

import retrofit2.Call;
import retrofit2.Response;

/**
 * class note：反馈列表
 */

public class FeedbackListRequest extends RetrofitUtils {
    /**
     * Set this through setRequestCallback before calling fetchFeedbackList. The callbacks read the
     * field when the response arrives, not when the call starts.
     */
    public IHttpRequestCallBack mRequestCallback;

    public void setRequestCallback(IHttpRequestCallBack requestCallback) {
        mRequestCallback = requestCallback;
    }

    public void fetchFeedbackList() {
        getServer().fetchFeedbackList(getAuthToken()).enqueue(new BaseResponse() {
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
}
