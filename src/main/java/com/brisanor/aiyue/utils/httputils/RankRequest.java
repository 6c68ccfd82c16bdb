package com.brisanor.aiyue.utils.httputils;

import com.brisanor.aiyue.model.resp.BaseResp;

import retrofit2.Call;
import retrofit2.Response;

/**
 * class note：排行榜页面网络请求
 */

public class RankRequest extends RetrofitUtils {
    public IHttpRequestCallBack mRequestCallback;

    public void setRequestCallback(IHttpRequestCallBack requestCallback) {
        mRequestCallback = requestCallback;
    }

    /**
     * The server call receives rankId, pageIndex, pageSize in that order, which differs from this method's
     * parameter order. Results arrive as id 1.
     */
    public void fetchRankList(int rankId, int pageSize, int pageIndex) {
        getServer().fetchRankList(getAuthToken(), rankId, pageIndex, pageSize).enqueue(new BaseResponse() {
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
