/*
 * Uploads a novel as a multipart request. Two RequestBody values and two MultipartBody.Part values
 * built by the caller are sent with the auth token, and the outcome reaches the shared
 * IHttpRequestCallBack as requestType 1 through BaseResponse.
 */
package com.brisanor.aiyue.utils.httputils;

import com.brisanor.aiyue.model.resp.BaseResp;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

public class ChooseRequest extends RetrofitUtils {

    public IHttpRequestCallBack mRequestCallback;

    public void setRequestCallback(IHttpRequestCallBack requestCallback) {
        mRequestCallback = requestCallback;
    }

    /**
     * This method only forwards the four parts in their given order, so the caller must build them
     * completely before calling it.
     */
    public void uploadNovelFile(RequestBody title, RequestBody des, MultipartBody.Part multipartBody, MultipartBody.Part multipartBody2) {
        getServer().uploadNovel(getAuthToken(), title, des, multipartBody, multipartBody2)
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
}
