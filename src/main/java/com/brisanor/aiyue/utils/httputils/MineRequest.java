/*
 * Makes the user-page calls: user info as id 1, tip info as id 3 and unread feedback count as id
 * 4. All use the auth token and one shared listener. No id 2 is sent.
 */
package com.brisanor.aiyue.utils.httputils;

import com.brisanor.aiyue.model.resp.BaseResp;

import retrofit2.Call;
import retrofit2.Response;

/**
 * class note：我的页面类请求
 */

public class MineRequest extends RetrofitUtils {
    /**
     * Shared by all three calls and read at response time.
     */
    public IHttpRequestCallBack mRequestCallback;

    public void setRequestCallback(IHttpRequestCallBack requestCallback) {
        mRequestCallback = requestCallback;
    }


    public void fetchUserInfo() {
        getServer().fetchUserInfo(getAuthToken()).enqueue(new BaseResponse() {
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
     * FeedbackRequest calls the same endpoint under id 2. Here it is id 4.
     */
    public void fetchFeedbackNoRead() {
        getServer().feedBackNoReadCount(getAuthToken()).enqueue(new BaseResponse() {
            @Override
            public void onResponse(Call call, Response response) {
                super.onResponse(response, mRequestCallback, 4, (BaseResp) response.body());
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                super.onFailure(t, mRequestCallback, 4);
            }
        });
    }

    /**
     * Reported as id 3 even though it is declared after the id 4 call.
     */
    public void fetchTipInfo(){
        getServer().fetchTipInfo(getAuthToken()).enqueue(new BaseResponse() {
            @Override
            public void onResponse(Call call, Response response) {
                super.onResponse(response, mRequestCallback, 3, (BaseResp) response.body());
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                super.onFailure(t, mRequestCallback, 3);
            }
        });
    }
}
