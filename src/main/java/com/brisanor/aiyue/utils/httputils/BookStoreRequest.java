/*
 * Makes the book store network calls on the Retrofit service from RetrofitUtils and sends each
 * result to the shared IHttpRequestCallBack through BaseResponse. fetchBookStore reports as
 * requestType 1, fetchBannerList as 2 and fetchMoreNovels as 3, so one callback can serve all
 * three and tell the replies apart by that number. Calls are queued with enqueue, so replies to
 * calls made close together can come back in any order.
 */
package com.brisanor.aiyue.utils.httputils;

import com.brisanor.aiyue.model.resp.BaseResp;

import retrofit2.Call;
import retrofit2.Response;

public class BookStoreRequest extends RetrofitUtils {

    /**
     * Read when a reply arrives, not when the call is made, so it must be set before any reply
     * comes back.
     */
    public IHttpRequestCallBack mRequestCallback;

    public void setRequestCallback(IHttpRequestCallBack requestCallback) {
        mRequestCallback = requestCallback;
    }

    /**
     * appId, style and location are sent to fetchStore unchanged, after the auth token.
     */
    public void fetchBookStore(int appId, String style, String location) {
        getServer().fetchStore(getAuthToken(), appId, style, location)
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

    /**
     * Takes the same three arguments as fetchBookStore plus name, all sent unchanged after the
     * auth token.
     */
    public void fetchBannerList(int appId, String style, String location, String name) {
        getServer().fetchBannerList(getAuthToken(), appId, style, location, name)
                .enqueue(new BaseResponse() {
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

    /**
     * id, page and pageSize go to the service unchanged; this method does no paging arithmetic.
     */
    public void fetchMoreNovels(int id, int page, int pageSize) {
        getServer().fetchMoreNovels(getAuthToken(), id, page, pageSize)
                .enqueue(new BaseResponse() {
                    @Override
                    public void onResponse(Call call, Response response) {
                        super.onResponse(response, mRequestCallback, 3, (BaseResp) response.body());
                    }

                    @Override
                    public void onFailure(Call call, Throwable t) {
                        super.onFailure(t, mRequestCallback, 3);
                    }
                });
    }

}
