/*
 * Makes the main-screen calls: device login, version check, push info and book detail. They share
 * one listener and report as ids 1, 2, 3 and 4 in that order. userLogin also sends whether
 * developer settings are enabled and the device brand. checkVersion and fetchPushInfo pass the
 * constant app id and the current link id as explicit arguments.
 */
package com.brisanor.aiyue.utils.httputils;

import android.os.Build;
import android.provider.Settings;

import com.brisanor.aiyue.model.resp.BaseResp;
import com.brisanor.aiyue.utils.Constant;
import com.brisanor.aiyue.utils.brisanor_util.GlobalContext;

import retrofit2.Call;
import retrofit2.Response;

/**
 * class note：主页面类请求
 */

public class MainRequest extends RetrofitUtils {
    /**
     * Read when each response arrives, so replacing it redirects any pending results.
     */
    public IHttpRequestCallBack mRequestCallback;

    public void setRequestCallback(IHttpRequestCallBack requestCallback) {
        mRequestCallback = requestCallback;
    }

    public void userLogin(int appRId, String deviceId, String imei, String oaid, String androidId, String linkId, int openId, int appId) {
        // Reads the global DEVELOPMENT_SETTINGS_ENABLED value through the app context. A missing
        // setting defaults to 0, so openUSBDebug is true only when the value is exactly 1.
        boolean openUSBDebug = Settings.Global.getInt(GlobalContext.getInstance().getContext().getContentResolver(),
                Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0) == 1;
        // Unlike the other calls here, userLogin sends no auth token. Every value, including the
        // from value App and Build.BRAND, is passed as an argument.
        getServer().userLogin(appRId, deviceId, imei, oaid, androidId, linkId, openId, appId, "App", openUSBDebug, Build.BRAND).enqueue(new BaseResponse() {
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

    public void checkVersion() {
        // Reported as id 2. The link id is read from Constant at call time, not cached here.
        getServer().fetchVersionCheck(getAuthToken(), Constant.APP_ID, Constant.getLinkId()).enqueue(new BaseResponse() {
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
     * 获取push信息
     */
    public void fetchPushInfo() {
        // Same argument pattern as checkVersion, but the result is reported as id 3.
        getServer().fetchPushInfo(getAuthToken(), Constant.APP_ID, Constant.getLinkId()).enqueue(new BaseResponse() {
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

    /**
     * sort is passed straight to the server. ReadXRequest uses the same endpoint under id 2.
     */
    public void fetchBookDetail(int bookId, int sort) {
        // The result is reported here as id 4. This class does not add the extra id 3 callback
        // that ReadXRequest sends for a -1 code.
        getServer().fetchNovelDetail(getAuthToken(), bookId, sort).enqueue(new BaseResponse() {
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
}
