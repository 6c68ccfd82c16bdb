/*
 * Makes the category network calls on the Retrofit service from RetrofitUtils and sends each
 * result to the shared IHttpRequestCallBack through BaseResponse. fetchNovelCategory reports as
 * requestType 1 and fetchNovelContent as 2, so one callback can handle both. Both calls are queued
 * with enqueue and complete in whatever order the server replies.
 */
package com.brisanor.aiyue.utils.httputils;

import com.brisanor.aiyue.model.resp.BaseResp;

import retrofit2.Call;
import retrofit2.Response;

public class CategoryRequest extends RetrofitUtils {

    /**
     * Read when a reply arrives, so it must be set before either call returns.
     */
    public IHttpRequestCallBack mRequestCallback;

    public void setRequestCallback(IHttpRequestCallBack requestCallback) {
        mRequestCallback = requestCallback;
    }

    public void fetchNovelCategory() {
        getServer().fetchNovelCategoryList(getAuthToken())
                .enqueue(new BaseResponse() {
                    @Override
                    public void onResponse(Call call, Response response) {
                        super.onResponse(response, mRequestCallback,1, (BaseResp) response.body());
                    }

                    @Override
                    public void onFailure(Call call, Throwable t) {
                        super.onFailure(t, mRequestCallback,1);
                    }
                });
    }

    /**
     * All five filter and paging values go to fetchNovelContent unchanged, after the auth token.
     */
    public void fetchNovelContent(String type, String typeField, String updateStatus, int pageIndex, int pageSize) {
        getServer().fetchNovelContent(getAuthToken(), type, typeField, updateStatus, pageIndex, pageSize)
                .enqueue(new BaseResponse() {
                    @Override
                    public void onResponse(Call call, Response response) {
                        super.onResponse(response, mRequestCallback,2, (BaseResp) response.body());
                    }

                    @Override
                    public void onFailure(Call call, Throwable t) {
                        super.onFailure(t, mRequestCallback,2);
                    }
                });
    }

}
