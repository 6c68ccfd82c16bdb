package com.brisanor.aiyue.utils.httputils;

import com.brisanor.aiyue.model.resp.BaseResp;

import retrofit2.Call;
import retrofit2.Response;

/**
 * class note：更多书籍页面网络请求
 */

public class MoreBookRequest extends RetrofitUtils {
    public IHttpRequestCallBack mRequestCallback;

    public void setRequestCallback(IHttpRequestCallBack requestCallback) {
        mRequestCallback = requestCallback;
    }

    /**
     * Loads books for appId with style, pageIndex and name. pageSize goes to the server unchanged.
     * Success and failure both arrive as request id 1.
     */
    public void fetchBookStore(int appId, String style, int pageIndex, int pageSize, String name) {
        getServer().fetchMoreBooks(getAuthToken(), appId, style, pageIndex, pageSize, name).enqueue(new BaseResponse() {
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
