/*
 * Fetches, asynchronously and with the stored token, the list of uploaded novels, and hands the
 * reply or the failure to the registered callback under tag 1.
 */
package com.brisanor.aiyue.utils.httputils;

import com.brisanor.aiyue.model.resp.BaseResp;
import com.brisanor.aiyue.model.resp.UploadNovelResp;

import retrofit2.Call;
import retrofit2.Response;

public class UploadRequest extends RetrofitUtils {
    public IHttpRequestCallBack mRequestCallback;

    public void setRequestCallback(IHttpRequestCallBack requestCallback) {
        mRequestCallback = requestCallback;
    }

    public void fetchNovelList() {
        Call<UploadNovelResp> call = getServer().fetchNovelUploadLists(getAuthToken());
        call.enqueue(new BaseResponse() {
            @SuppressWarnings("unchecked")
            @Override
            public void onResponse(Call call, Response response) {
                // A non-2xx reply has a null body, which is passed on as null.
                super.onResponse(response, mRequestCallback, 1, (BaseResp) response.body());
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                // Network and conversion failures reach the callback under the same tag 1 as
                // replies.
                super.onFailure(t, mRequestCallback, 1);
            }
        });
    }
}
