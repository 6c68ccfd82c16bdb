/*
 * Fetches the catalog list for one id and sends the result to the shared IHttpRequestCallBack as
 * requestType 1 through BaseResponse.
 */
package com.brisanor.aiyue.utils.httputils;

import com.brisanor.aiyue.model.resp.BaseResp;

import retrofit2.Call;
import retrofit2.Response;

public class CatalogRequest extends RetrofitUtils {

    public IHttpRequestCallBack mRequestCallback;

    public void setRequestCallback(IHttpRequestCallBack requestCallback) {
        mRequestCallback = requestCallback;
    }

    public void fetchCatalogList(int id) {
        // Unlike the other request classes, this call sends no getAuthToken() value; the fixed
        // 10000 and 0 go to the service as its second and third arguments.
        getServer().fetchCatalogList(id, 10000, 0)
                .enqueue(new BaseResponse() {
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
