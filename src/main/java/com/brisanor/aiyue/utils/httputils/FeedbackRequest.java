/*
 * Sends a feedback entry and asks for the unread feedback count, both with the auth token. The two
 * calls share one listener and are told apart by request id: 1 for reportFeedback and 2 for
 * fetchFeedbackNoRead.
 */
package com.brisanor.aiyue.utils.httputils;

import com.brisanor.aiyue.model.resp.BaseResp;

import retrofit2.Call;
import retrofit2.Response;

/**
 * class note：意见反馈
 */

public class FeedbackRequest extends RetrofitUtils {
    /**
     * Shared by both calls and read when each response arrives. Replacing it while a call is
     * pending sends that call's result to the new listener.
     */
    public IHttpRequestCallBack mRequestCallback;

    public void setRequestCallback(IHttpRequestCallBack requestCallback) {
        mRequestCallback = requestCallback;
    }

    /**
     * content and phone go to the server exactly as given. Nothing here checks for null or empty
     * values.
     */
    public void reportFeedback(String content, String phone) {
        getServer().reportFeedback(getAuthToken(), content, phone).enqueue(new BaseResponse() {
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
     * MineRequest.fetchFeedbackNoRead calls the same endpoint but reports it as id 4, so a
     * listener must match the id to the class it registered with.
     */
    public void fetchFeedbackNoRead() {
        getServer().feedBackNoReadCount(getAuthToken()).enqueue(new BaseResponse() {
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
