/*
 * An OkHttp interceptor that adds appId and linkId to each request that does not already name
 * them. It then adds the stored authtoken header and a from header. For a POST with a FormBody,
 * the missing fields are appended to the encoded body. A POST with any other body keeps its body
 * and only gains headers. Every non-POST request gets the missing fields as query parameters
 * instead. Fields are detected by name only, so a caller-set value is never overwritten.
 */
package com.brisanor.aiyue.utils.httputils;

import com.brisanor.aiyue.utils.Constant;
import com.brisanor.aiyue.utils.SharedPreUtils;

import java.io.IOException;
import java.util.Set;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

/**
 * class note: 配置公共head
 */
public class HeadInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder builder;
        // Only POST is treated as carrying a body. Every other method, PUT included, takes the
        // query-string branch below.
        if (request.method().equals("POST")) {
            builder = request.newBuilder();                 //mRequestBuild新建框架内Request对象的方法
            if (request.body() instanceof FormBody) {       //如果请求body里面是表单提交方式FormBody
                boolean hasAppId = false;
                boolean hasLinkId = false;
                // Only names are compared, so an appId that is present but empty still counts as
                // set and is left alone.
                for (int i = 0; i < ((FormBody) request.body()).size(); i++) {      //遍历表单中的数据
                    if (((FormBody) request.body()).name(i).equals("appId")) {      //表单中是否已包含了该数据
                        hasAppId = true;
                    } else if (((FormBody) request.body()).name(i).equals("linkId")) {
                        hasLinkId = true;
                    }
                }
                FormBody.Builder formBuilder = new FormBody.Builder();              //表单封装类
                if (!hasAppId) {                                                    //如果原来没有该数据
                    formBuilder.add("appId", Constant.APP_ID + "");                   //则添加进新的表单
                }
                if (!hasLinkId) {
                    formBuilder.add("linkId", Constant.getLinkId());
                }
                FormBody formBody = formBuilder.build();
                // The new body is built by joining strings. For example, an old body name=a plus a
                // new form appId=A&linkId=L gives name=a&appId=A&linkId=L. When the old body is
                // empty, no leading & is added.
                String oldBody = bodyToString(request.body());
                String newBody = oldBody + (!oldBody.isEmpty() ? "&" : "") + bodyToString(formBody);
                // The rebuilt body carries an explicit url-encoded UTF-8 content type, because a
                // plain string body has no form media type of its own.
                RequestBody finalBody = RequestBody.create(MediaType.parse("application/x-www-form-urlencoded;charset=UTF-8"), newBody);
                builder.post(finalBody);
            }
        } else {
            HttpUrl.Builder urlBuilder = request.url().newBuilder();
            boolean hasAppId = false;
            boolean hasLinkId = false;
            Set<String> paramNames = request.url().queryParameterNames();
            for (String name : paramNames) {
                if (name.equals("appId")) {
                    hasAppId = true;
                } else if (name.equals("linkId")) {
                    hasLinkId = true;
                }
            }
            urlBuilder.scheme(request.url().scheme()).host(request.url().host());
            if (!hasAppId) {
                urlBuilder.addQueryParameter("appId", Constant.APP_ID + "");
            }
            if (!hasLinkId) {
                urlBuilder.addQueryParameter("linkId", Constant.getLinkId());
            }
            // The original method and body are kept. Only the URL, now with the added parameters,
            // changes.
            builder = request.newBuilder()
                    .method(request.method(), request.body())
                    .url(urlBuilder.build());
        }
        // The header is added only when a non-empty token is stored under the authToken key.
        if (!SharedPreUtils.getInstance().getString("authToken").isEmpty()) {
            builder.addHeader("authtoken", SharedPreUtils.getInstance().getString("authToken")); //新增token字段
        }
        // from is set to App on every request, whatever the method or token state.
        builder.addHeader("from", "App");
        return chain.proceed(builder.build());
    }

    /**
     * @param request 请求体
     * @return 请求体字符串
     */
    public final String bodyToString(final RequestBody request) {
        // Writes the body into an okio Buffer and reads it back as UTF-8, so the result is the
        // encoded form text. A null body gives an empty string.
        try {
            final Buffer buffer = new Buffer();
            if (request != null)
                request.writeTo(buffer);
            else
                return "";
            return buffer.readUtf8();
        } catch (final IOException e) {
            return "did not work";
        }
    }
}
