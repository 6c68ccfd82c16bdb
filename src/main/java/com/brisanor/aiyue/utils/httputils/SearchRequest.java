/*
 * Runs the search-keyword and keyword-search requests asynchronously and reports both to one
 * shared callback. Results are tagged 1 for keywords and 2 for search results so the receiver can
 * tell them apart.
 */
package com.brisanor.aiyue.utils.httputils;

import com.brisanor.aiyue.model.resp.BaseResp;
import com.brisanor.aiyue.model.resp.SearchBookResp;
import com.brisanor.aiyue.model.resp.SearchKeyResp;

import retrofit2.Call;
import retrofit2.Response;

public class SearchRequest extends RetrofitUtils {
    /**
     * Read when a reply arrives, not when the request starts, so it must be set before the reply
     * comes; a callback swapped in meanwhile receives the pending reply.
     */
    public IHttpRequestCallBack mRequestCallback;

    public void setRequestCallback(IHttpRequestCallBack requestCallback) {
        mRequestCallback = requestCallback;
    }

    public void fetchSearchKey() {
        Call<SearchKeyResp> call = getServer().fetchSearchKey();
        // Retrofit runs the request off the caller's thread and posts both callbacks to the main
        // thread through the executor set in RetrofitUtils.
        call.enqueue(new BaseResponse() {
            @SuppressWarnings("unchecked")
            @Override
            public void onResponse(Call call, Response response) {
                // body() is null for a non-2xx reply, so in that case the cast passes null along.
                super.onResponse(response,
                        mRequestCallback, 1, (BaseResp) response.body());
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                super.onFailure(t, mRequestCallback, 1);
            }
        });
    }

    public void fetchSearchResult(String key) {
        Call<SearchBookResp> call = getServer().fetchSearchWord(getAuthToken(), key);
        call.enqueue(new BaseResponse() {
            @SuppressWarnings("unchecked")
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
