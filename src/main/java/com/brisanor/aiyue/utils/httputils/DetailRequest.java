/*
 * Makes the book detail network calls on the Retrofit service from RetrofitUtils and sends each
 * result to one shared IHttpRequestCallBack through BaseResponse. fetchBookDetail reports as
 * requestType 1, fetchBookRecommend as 2, addToBookShelf as 3, delBook as 4 and fetchBookLike as
 * 5. Every method takes the same int id and sends it after the auth token. Calls are queued with
 * enqueue, so a callback that starts several of them must rely on the requestType, not the order
 * of arrival.
 */
package com.brisanor.aiyue.utils.httputils;

import com.brisanor.aiyue.model.resp.BaseResp;

import retrofit2.Call;
import retrofit2.Response;

public class DetailRequest extends RetrofitUtils {

    /**
     * Read when a reply arrives, not when the call is made, so it must be set before any reply
     * comes back.
     */
    public IHttpRequestCallBack mRequestCallback;

    public void setRequestCallback(IHttpRequestCallBack requestCallback) {
        mRequestCallback = requestCallback;
    }

    public void fetchBookDetail(int id) {
        getServer().fetchBookDetail(getAuthToken(), id)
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
     * Uses the same fetchRecommend service method as BookShelfRequest but passes the given id
     * where that class passes the constant 1.
     */
    public void fetchBookRecommend(int id) {
        getServer().fetchRecommend(getAuthToken(), id)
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
    public void addToBookShelf(int id) {
        getServer().addToBookShelf(getAuthToken(), id)
                .enqueue(new BaseResponse() {
                    @Override
                    public void onResponse(Call call, Response response) {
                        super.onResponse(response, mRequestCallback,3, (BaseResp) response.body());
                    }

                    @Override
                    public void onFailure(Call call, Throwable t) {
                        super.onFailure(t, mRequestCallback,3);
                    }
                });
    }
    /**
     * Calls the service's delBook method, not the delCollectionBook method that BookShelfRequest
     * uses.
     */
    public void delBook(int id) {
        getServer().delBook(getAuthToken(), id)
                .enqueue(new BaseResponse() {
                    @Override
                    public void onResponse(Call call, Response response) {
                        super.onResponse(response, mRequestCallback,4, (BaseResp) response.body());
                    }

                    @Override
                    public void onFailure(Call call, Throwable t) {
                        super.onFailure(t, mRequestCallback,4);
                    }
                });
    }

    /**
     * Calls the service's fetchLike method and reports as requestType 5, the highest number used
     * in this class.
     */
    public void fetchBookLike(int id) {
        getServer().fetchLike(getAuthToken(), id)
                .enqueue(new BaseResponse() {
                    @Override
                    public void onResponse(Call call, Response response) {
                        super.onResponse(response, mRequestCallback,5, (BaseResp) response.body());
                    }

                    @Override
                    public void onFailure(Call call, Throwable t) {
                        super.onFailure(t, mRequestCallback,5);
                    }
                });
    }
}
