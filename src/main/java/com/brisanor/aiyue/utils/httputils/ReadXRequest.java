/*
 * Makes the reader-screen calls: catalog as id 1, novel detail as id 2 (plus id 3, described in
 * the existing comment), history record as id 4, book detail as id 6 and add to bookshelf as id 7.
 * All share one listener, and no id 5 is sent. fetchCatalogList is the only call made without the
 * auth token.
 */
package com.brisanor.aiyue.utils.httputils;

import com.brisanor.aiyue.model.resp.BaseResp;
import com.brisanor.aiyue.model.resp.NovelDetailResp;

import retrofit2.Call;
import retrofit2.Response;

/**
 * class note：阅读页面网络请求
 */

public class ReadXRequest extends RetrofitUtils {
    /**
     * Read at response time. fetchNovelDetail also calls it directly, outside BaseResponse.
     */
    public IHttpRequestCallBack mRequestCallback;

    public void setRequestCallback(IHttpRequestCallBack requestCallback) {
        mRequestCallback = requestCallback;
    }

    public void fetchCatalogList(int bookId) {
        // Requests the catalog of bookId with the fixed arguments 10000 and 0, passed in that
        // order.
        getServer().fetchCatalogList(bookId, 10000, 0).enqueue(new BaseResponse() {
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

    public void fetchNovelDetail(int bookId, int sort) {
        getServer().fetchNovelDetail(getAuthToken(), bookId, sort).enqueue(new BaseResponse() {
            @Override
            public void onResponse(Call call, Response response) {
                super.onResponse(response, mRequestCallback, 2, (BaseResp) response.body());
                // After the normal id 2 handling, a 2xx response whose body code is -1 also goes
                // to onSuccess as id 3. The listener therefore receives two callbacks for one
                // call.
                if (response.isSuccessful() && response.body() != null) {
                    // The body is cast to NovelDetailResp, so the server interface must declare
                    // that type for this call. Any other body type would throw ClassCastException
                    // here.
                    if (((NovelDetailResp) response.body()).getCode() == -1) {
                        mRequestCallback.onSuccess(response.body(), 3);
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                // Failures arrive only as id 2. Id 3 is sent only from a successful response.
                super.onFailure(t, mRequestCallback, 2);
            }
        });
    }

    /**
     * novelId and chapterId are sent in that order. The result is reported as id 4.
     */
    public void recordHistory(int novelId, int chapterId) {
        getServer().recordHistory(getAuthToken(), novelId, chapterId).enqueue(new BaseResponse() {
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


    public void fetchBookDetail(int novelId) {
        // A different endpoint from fetchNovelDetail, taking no sort argument. Reported as id 6.
        getServer().fetchBookDetail(getAuthToken(), novelId).enqueue(new BaseResponse() {
            @Override
            public void onResponse(Call call, Response response) {
                super.onResponse(response, mRequestCallback, 6, (BaseResp) response.body());
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                super.onFailure(t, mRequestCallback, 6);
            }
        });
    }

    public void addToBookshelf(int novelId) {
        // HistoryRequest.addToBookShelf uses the same endpoint but reports it as id 2.
        getServer().addToBookShelf(getAuthToken(), novelId).enqueue(new BaseResponse() {
            @Override
            public void onResponse(Call call, Response response) {
                super.onResponse(response, mRequestCallback, 7, (BaseResp) response.body());
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                super.onFailure(t, mRequestCallback, 7);
            }
        });
    }
}
