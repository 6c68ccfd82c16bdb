/*
 * Builds the RetrofitServer proxy that request classes call. getServer derives a printable
 * User-Agent and builds the OkHttpClient once per instance, with 8-second read and connect
 * timeouts and three interceptors. It then wraps that client in a new Retrofit for the configured
 * base URL. Subclasses such as SearchRequest call getServer for each request and pass getAuthToken
 * as the authtoken header, and replies are posted to the main thread.
 */
package com.brisanor.aiyue.utils.httputils;

import android.os.Handler;
import android.os.Looper;
import android.webkit.WebSettings;

import com.brisanor.aiyue.utils.Constant;
import com.brisanor.aiyue.utils.SharedPreUtils;
import com.brisanor.aiyue.utils.brisanor_util.GlobalContext;
import com.brisanor.aiyue.utils.brisanor_util.SystemUtil;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

/**
 * Abstract only so that request classes extend it and share its client; it declares no abstract
 * methods.
 */
public abstract class RetrofitUtils {
    /**
     * Null until the first getServer call builds it; getDefaultRetrofit hands Retrofit whatever
     * this holds at that moment.
     */
    public OkHttpClient mOkHttpClient;

    /**
     * Keeps only printable ASCII, because OkHttp rejects header values that contain control or
     * non-ASCII characters; e.g. "Linux; 中文\n" becomes "Linux; ". A null userAgent throws at
     * length().
     */
    public static String getValidUA(String userAgent) {
        StringBuffer stpBuff = new StringBuffer();
        int length = userAgent.length();
        for (int i = 0; i < length; i++) {
            char c = userAgent.charAt(i);
            // The range 32 to 126 drops control characters such as tab and newline, as well as DEL
            // (127) and everything above it.
            if (c > 31 && c < 127) {
                stpBuff.append(c);
            }
        }
        return stpBuff.toString();
    }

    public RetrofitServer getServer() {
        String userAgent;
        try {
            // If the WebView default throws, the catch falls back to SystemUtil's value, filtered
            // the same way.
            userAgent = getValidUA(
                    WebSettings.getDefaultUserAgent(GlobalContext.getInstance().getContext()));
        } catch (Exception e) {
            userAgent = getValidUA(SystemUtil.getUserAgent(GlobalContext.getInstance().getContext()));
        }
        // The agent is worked out on every call, but only the value from the first call is built
        // into the client.
        if (mOkHttpClient == null) {
            // userAgent is assigned in both the try and the catch, so it is not effectively final
            // and the lambda needs this copy.
            String finalUserAgent = userAgent;
            // Application interceptors run in the order they are added, so the User-Agent rewrite
            // runs last and overrides any agent set earlier. The logger is added before it, so it
            // logs each request before the agent is swapped.
            mOkHttpClient = new OkHttpClient()
                    .newBuilder()
                    .readTimeout(8, TimeUnit.SECONDS)//读取超时
                    .connectTimeout(8, TimeUnit.SECONDS)//连接超时
                    .addInterceptor(new HeadInterceptor())
                    .addInterceptor(getInterceptor())//设置接收BODY拦截器
                    .addInterceptor(chain -> {
                        Request request = chain.request();
                        // Removing first leaves exactly one User-Agent header; addHeader on its
                        // own would append a second one.
                        request = request.newBuilder()
                                .removeHeader("User-Agent")//移除旧的
                                .addHeader("User-Agent", finalUserAgent)//添加真正的头部
                                .build();
                        return chain.proceed(request);
                    })
                    .build();
        }
        // The aiyue.api system property overrides the base URL, and the literal default applies
        // when the property is unset. A new Retrofit and proxy are made on every call; only the
        // OkHttpClient is reused.
        Retrofit retrofit = getDefaultRetrofit(System.getProperty("aiyue.api", "https://api.example"));
        return retrofit.create(RetrofitServer.class);
    }

    public Retrofit getDefaultRetrofit(String baseUrl) {
        // Retrofit needs a base URL that ends in "/", and RetrofitServer's relative paths are
        // appended after it; a baseUrl that already ends in "/" would give "//api/".
        return new Retrofit.Builder()
                .baseUrl(baseUrl + "/api/")
                .addConverterFactory(JsonConverterFactory.create())
                .client(mOkHttpClient)
                // Replies go to the main thread, as Retrofit does by itself on a device; on a plain
                // JVM host (the Robolectric tests) they would come on OkHttp's threads.
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build();
    }

    /**
     * 返回一个HttpLoggingInterceptor对象，用于打印网络请求参数和包体
     */
    public final HttpLoggingInterceptor getInterceptor() {
        HttpLoggingInterceptor interceptor =
                new HttpLoggingInterceptor(message -> Constant.debugInfo("okhttp: " + message));
        // BODY logs request and response lines, headers and full bodies, so the authtoken header
        // and form fields also reach Constant.debugInfo.
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        return interceptor;
    }

    public String getAuthToken() {
        // Read fresh from preferences on each call, so a token saved after login applies to the
        // next request built.
        return SharedPreUtils.getInstance().getString("authToken");
    }
}
