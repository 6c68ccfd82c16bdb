/*
 * Fetches the recommendation list for an actionId with the auth token and reports success or
 * failure to the set listener as request id 1.
 */
package com.brisanor.aiyue.utils.httputils;

import com.brisanor.aiyue.model.resp.BaseResp;

import retrofit2.Call;
import retrofit2.Response;

/**
 * class note：推荐页网络请求
 */

public class RecommendRequest extends RetrofitUtils {
    public IHttpRequestCallBack mRequestCallback;

    public void setRequestCallback(IHttpRequestCallBack requestCallback) {
        mRequestCallback = requestCallback;
    }

    /**
     * Overlapping calls with different actionId values all report as id 1, so requestId alone
     * cannot tell them apart.
     */
    public void fetchRecommendList(int actionId) {
        getServer().fetchRecommend(getAuthToken(), actionId).enqueue(new BaseResponse() {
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
