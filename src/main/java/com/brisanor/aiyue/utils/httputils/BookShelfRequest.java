/*
 * Makes the bookshelf network calls on the Retrofit service from RetrofitUtils and sends each
 * result to one shared IHttpRequestCallBack through BaseResponse. fetchBookCollection reports as
 * requestType 1, fetchBookRecommend as 2 and delCollectionBook as 3, and that number is how the
 * single callback tells the replies apart. Each call is queued with enqueue, so replies to several
 * calls can arrive in any order.
 */
package com.brisanor.aiyue.utils.httputils;

import com.brisanor.aiyue.model.resp.BaseResp;

import retrofit2.Call;
import retrofit2.Response;

public class BookShelfRequest extends RetrofitUtils {

    /**
     * The field is read when a reply arrives, not when the call is made. The callback set at that
     * moment gets the result, and a null at that point reaches the NullPointerException checks in
     * BaseResponse.
     */
    public IHttpRequestCallBack mRequestCallback;

    public void setRequestCallback(IHttpRequestCallBack requestCallback) {
        mRequestCallback = requestCallback;
    }

    public void fetchBookCollection() {
        getServer().fetchCollection(getAuthToken())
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
    public void fetchBookRecommend() {
        // The second argument here is the constant 1; DetailRequest passes a book id in the same
        // position of fetchRecommend.
        getServer().fetchRecommend(getAuthToken(), 1)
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
    /**
     * The bookId is sent unchanged after the auth token.
     */
    public void delCollectionBook(int bookId) {
        getServer().delCollectionBook(getAuthToken(), bookId)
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

}
