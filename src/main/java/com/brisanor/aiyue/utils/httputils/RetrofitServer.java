/*
 * Declares the backend's HTTP endpoints as a Retrofit service: Retrofit turns each method into a
 * Call whose path is resolved under the base URL that RetrofitUtils builds, which ends in "/api/".
 * GET methods send their arguments as query parameters, form-encoded POSTs send them as form
 * fields, and the multipart upload sends text and file parts. Requests tied to a user take the
 * token as an "authtoken" header argument. Declaring a call sends nothing; request classes such as
 * SearchRequest enqueue the returned Call and hand the converted reply object to their callback.
 */
package com.brisanor.aiyue.utils.httputils;

import com.brisanor.aiyue.model.resp.AdConfigResp;
import com.brisanor.aiyue.model.resp.BookDetailResp;
import com.brisanor.aiyue.model.resp.BookRecommendResp;
import com.brisanor.aiyue.model.resp.BookShelfResp;
import com.brisanor.aiyue.model.resp.BookStoreResp;
import com.brisanor.aiyue.model.resp.CatalogResp;
import com.brisanor.aiyue.model.resp.FeedbackListResp;
import com.brisanor.aiyue.model.resp.FeedbackNoReadResp;
import com.brisanor.aiyue.model.resp.HistoryResp;
import com.brisanor.aiyue.model.resp.NovelCategoryResp;
import com.brisanor.aiyue.model.resp.NovelContentResp;
import com.brisanor.aiyue.model.resp.NovelDetailResp;
import com.brisanor.aiyue.model.resp.PushResp;
import com.brisanor.aiyue.model.resp.SearchBookResp;
import com.brisanor.aiyue.model.resp.SearchKeyResp;
import com.brisanor.aiyue.model.resp.SimpleResp;
import com.brisanor.aiyue.model.resp.TipResp;
import com.brisanor.aiyue.model.resp.UploadNovelResp;
import com.brisanor.aiyue.model.resp.UserInfoResp;
import com.brisanor.aiyue.model.resp.VersionCheckResp;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * Paths have no leading slash, so Retrofit appends them to the base URL's path, e.g.
 * client/user/info becomes <base>/api/client/user/info. Methods without an authtoken parameter
 * (fetchAdConfig, delUser, userLogin, fetchCatalogList, fetchSearchKey) add no token header
 * themselves. Some methods share a path: delBook and delCollectionBook post the same novelId field
 * to client/user/bookrackDel, and fetchMoreNovels and fetchRankList post the same fields to
 * client/novel/rank. client/novel/home is reached both by fetchStore, as a GET with query
 * parameters, and by fetchBannerList, as a form POST with an extra name field.
 */
public interface RetrofitServer {
    /**
     * 获取用户信息
     */
    @GET("client/user/info")
    Call<UserInfoResp> fetchUserInfo(@Header("authtoken") String token);

    /**
     * 绑定手机号，实际是登录
     */
    @FormUrlEncoded
    @POST("client/user/loginPhone")
    Call<UserInfoResp> fetchBinding(
            @Header("authtoken") String token,
            @Field("phone") String phone,
            @Field("code") String code);

    /**
     * 发送验证码
     */
    @FormUrlEncoded
    @POST("client/user/sendSms")
    Call<SimpleResp> fetchSmsCode(@Header("authtoken") String token, @Field("phone") String phone);

    /**
     * 广告配置
     */
    @GET("client/user/adId")
    Call<AdConfigResp> fetchAdConfig();

    /**
     * 提示信息获取
     */
    @GET("client/user/contact")
    Call<TipResp> fetchTipInfo(@Header("authtoken")String token);

    /**
     * 推送信息
     */
    @GET("client/user/dialog")
    Call<PushResp> fetchPushInfo(@Header("authtoken") String token,
                                 @Query("appId") int appId,
                                 @Query("linkId") String linkId);

    /**
     * 删除用户
     */
    @POST("client/user/del")
    Call<SimpleResp> delUser();

    /**
     * 获取书籍详情
     */
    @GET("client/novel/detail")
    Call<BookDetailResp> fetchBookDetail(@Header("authtoken") String token,
                                         @Query("novelId") int novelId);

    /**
     * 获取书籍首页list
     */
    @GET("client/novel/home")
    Call<BookStoreResp> fetchStore(@Header("authtoken") String token,
                                   @Query("appId") int appId, @Query("style") String style,
                                   @Query("location") String location);

    /**
     * 获取书籍首页list
     */
    @FormUrlEncoded
    @POST("client/novel/home")
    Call<BookStoreResp> fetchBannerList(@Header("authtoken") String token,
                                        @Field("appId") int appId,
                                        @Field("style") String style,
                                        @Field("location") String location,
                                        @Field("name") String name);

    /**
     * 阅读历史
     */
    @GET("client/user/readHistory")
    Call<HistoryResp> fetchHistoryList(@Header("authtoken") String token);

    /**
     * 分类列表
     */
    @GET("client/novel/appTypeList")
    Call<NovelCategoryResp> fetchNovelCategoryList(@Header("authtoken") String token);

    /**
     * 用户登录
     */
    @FormUrlEncoded
    @POST("client/user/login")
    Call<UserInfoResp> userLogin(@Field("appRId") int appRId,
                                 @Field("deviceId") String deviceId,
                                 @Field("imei") String imei,
                                 @Field("oaid") String oaid,
                                 @Field("androidId") String androidId,
                                 @Field("linkId") String linkId,
                                 @Field("openid") int openid,
                                 @Field("appId") int appId,
                                 @Field("from") String from,
                                 @Field("isDev") boolean isDev,
                                 @Field("brand") String brand);

    /**
     * 添加收藏
     */
    @FormUrlEncoded
    @POST("client/user/bookrackAdd")
    Call<SimpleResp> addToBookShelf(@Header("authtoken") String token,
                                    @Field("novelId") int novelId);

    /**
     * 记录历史
     */
    @FormUrlEncoded
    @POST("client/novel/addReadHistory")
    Call<SimpleResp> recordHistory(@Header("authtoken") String token,
                                   @Field("novelId") int novelId,
                                   @Field("chapterId") int chapterId);

    /**
     * 获取书籍目录列表
     */
    @FormUrlEncoded
    @POST("client/novel/catalogList")
    Call<CatalogResp> fetchCatalogList(@Field("novelId") int novelId,
                                       @Field("pageSize") int pageSize,@Field("pageIndex") int pageIndex);

    /**
     * 删除书架书籍
     */
    @FormUrlEncoded
    @POST("client/user/bookrackDel")
    Call<SimpleResp> delBook(@Header("authtoken") String token, @Field("novelId") int novelId);

    /**
     * 删除收藏
     */
    @FormUrlEncoded
    @POST("client/user/bookrackDel")
    Call<SimpleResp> delCollectionBook(@Header("authtoken") String token, @Field("novelId") int novelId);

    /**
     * 获取书籍推荐信息
     */
    @GET("client/novel/recommended")
    Call<BookRecommendResp> fetchRecommend(@Header("authtoken") String token,
                                           @Query("novelId") int novelId);

    /**
     * 获取书籍猜你喜欢信息
     */
    @GET("client/novel/like")
    Call<BookRecommendResp> fetchLike(@Header("authtoken") String token,
                                      @Query("novelId") int novelId);

    /**
     * 书籍内容列表
     */
    @FormUrlEncoded
    @POST("client/novel/appList")
    Call<NovelContentResp> fetchNovelContent(@Header("authtoken") String token,
                                             @Field("type") String type,
                                             @Field("type_field") String typeField,
                                             @Field("update_status") String updateStatus,
                                             @Field("pageIndex") int pageIndex,
                                             @Field("pageSize") int pageSize);

    /**
     * 书籍内容详情
     */
    @FormUrlEncoded
    @POST("client/novel/chapter")
    Call<NovelDetailResp> fetchNovelDetail(@Header("authtoken") String token,
                                           @Field("novelId") int novelId,
                                           @Field("sort") int sort);

    /**
     * 搜索关键字获取
     */
    @GET("client/novel/searchKey")
    Call<SearchKeyResp> fetchSearchKey();

    /**
     * 搜索书籍
     */
    @FormUrlEncoded
    @POST("client/novel/search")
    Call<SearchBookResp> fetchSearchWord(@Header("authtoken") String token,
                                         @Field("searchKey") String searchKey);

    /**
     * One page of a store section's full list: the section called name in the tab style.
     */
    @FormUrlEncoded
    @POST("client/novel/more")
    Call<NovelContentResp> fetchMoreBooks(@Header("authtoken") String token,
                                          @Field("appId") int appId,
                                          @Field("style") String style,
                                          @Field("pageIndex") int pageIndex,
                                          @Field("pageSize") int pageSize,
                                          @Field("name") String name);

    /**
     * 书籍排行榜
     */
    @FormUrlEncoded
    @POST("client/novel/rank")
    Call<NovelContentResp> fetchMoreNovels(@Header("authtoken") String token,
                                           @Field("type_field") int rankId,
                                           @Field("pageIndex") int pageIndex,
                                           @Field("pageSize") int pageSize);

    /**
     * 排行榜
     */
    @FormUrlEncoded
    @POST("client/novel/rank")
    Call<NovelContentResp> fetchRankList(@Header("authtoken") String token,
                                         @Field("type_field") int rankId,
                                         @Field("pageIndex") int pageIndex,
                                         @Field("pageSize") int pageSize);

    /**
     * 版本更新检查
     */
    @GET("client/user/version")
    Call<VersionCheckResp> fetchVersionCheck(@Header("authtoken") String token,
                                             @Query("appId") int appId,
                                             @Query("linkId") String linkId);

    /**
     * 书籍上传
     */
    @Multipart
    @POST("client/novel/upload")
    Call<SimpleResp> uploadNovel(@Header("authtoken") String token,
                                 @Part("title") RequestBody title,
                                 @Part("des") RequestBody des,
                                 @Part MultipartBody.Part multipartBody,
                                 @Part MultipartBody.Part multipartBody2);

    /**
     * 投诉
     */
    @FormUrlEncoded
    @POST("client/user/complain")
    Call<SimpleResp> reportFeedback(@Header("authtoken") String token,
                                    @Field("phone") String phone, @Field("des") String des);

    /**
     * 获取投诉列表信息
     */
    @GET("client/user/complaintList1")
    Call<FeedbackListResp> fetchFeedbackList(@Header("authtoken") String token);

    /**
     * 获取反馈未读数
     */
    @GET("client/user/complaintNoReadCount")
    Call<FeedbackNoReadResp> feedBackNoReadCount(@Header("authtoken") String token);

    /**
     * 获取收藏列表
     */
    @GET("client/user/bookrackList")
    Call<BookShelfResp> fetchCollection(@Header("authtoken") String token);

    /**
     * 获取上传信息结果
     */
    @GET("client/novel/uploadList")
    Call<UploadNovelResp> fetchNovelUploadLists(@Header("authtoken") String token);
}
