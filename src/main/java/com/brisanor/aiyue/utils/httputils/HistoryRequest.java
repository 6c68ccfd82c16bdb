/*
 * Loads the history list and adds a book to the shelf, both with the auth token. They report to
 * one shared listener as ids 1 and 2.
 */
package com.brisanor.aiyue.utils.httputils;

import com.brisanor.aiyue.model.resp.BaseResp;

import retrofit2.Call;
import retrofit2.Response;

/**
 * class note：历史记录请求类
 */

public class HistoryRequest extends RetrofitUtils {
    /**
     * Read at response time, so it must be set before either call completes.
     */
    public IHttpRequestCallBack mRequestCallback;

    public void setRequestCallback(IHttpRequestCallBack requestCallback) {
        mRequestCallback = requestCallback;
    }

    public void fetchHistoryList() {
        getServer().fetchHistoryList(getAuthToken()).enqueue(new BaseResponse() {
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
     * ReadXRequest.addToBookshelf calls the same endpoint but reports it as id 7.
     */
    public void addToBookShelf(int bookId) {
        getServer().addToBookShelf(getAuthToken(),bookId).enqueue(new BaseResponse() {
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
