/*
 * Exercises HeadInterceptor, BaseResponse and RetrofitUtils.getValidUA without a server.
 * intercepted runs a request through an OkHttpClient whose second interceptor records the outgoing
 * request and answers 200 with an empty JSON object, so assertions see exactly what
 * HeadInterceptor produced. The BaseResponse test feeds a success, a refusal, an HTTP error and a
 * transport failure into its helper overloads and checks the order of callbacks on a Recorder.
 */
package com.brisanor.aiyue.utils.httputils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.brisanor.aiyue.model.resp.SimpleResp;
import com.brisanor.aiyue.utils.Constant;
import com.brisanor.aiyue.utils.SharedPreUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

/** The request plumbing every screen goes through: the common fields and headers, and the callback contract. */
@RunWith(RobolectricTestRunner.class)
public class HttpPlumbingTest {

    /** Sends the request through HeadInterceptor and returns what reached the network. */
    private Request intercepted(Request request) throws IOException {
        // Interceptors run in the order added, so the recorder sees the request after
        // HeadInterceptor has changed it, and no network call is made.
        List<Request> seen = new ArrayList<>();
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new HeadInterceptor())
                .addInterceptor(chain -> {
                    seen.add(chain.request());
                    return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                            .code(200).message("OK").body(ResponseBody.create("{}", MediaType.get("application/json"))).build();
                })
                .build();
        // The response is closed at once; only the recorded request matters.
        client.newCall(request).execute().close();
        // A single call was made, so exactly one request was recorded.
        return seen.get(0);
    }

    private static String body(Request request) throws IOException {
        Buffer buffer = new Buffer();
        // The body is written to a buffer to compare its encoded form; only the POST tests call
        // this.
        request.body().writeTo(buffer);
        return buffer.readUtf8();
    }

    @Test
    public void getGainsAppIdAndLinkIdUnlessPresentAndTheStoredToken() throws IOException {
        // The link id 77 and the stored token T1 are what the interceptor should add to the GET.
        Constant.setLinkId("77");
        SharedPreUtils.getInstance().putString("authToken", "T1");

        Request request = intercepted(new Request.Builder().url("http://127.0.0.1/api/x?appId=5").build());

        assertEquals("5", request.url().queryParameter("appId"));
        // An appId already in the query is kept, not replaced or repeated, so the only value is 5.
        assertEquals(1, request.url().queryParameterValues("appId").size());
        assertEquals("77", request.url().queryParameter("linkId"));
        assertEquals("T1", request.header("authtoken"));
        // The from header is App on every request checked here.
        assertEquals("App", request.header("from"));
    }

    @Test
    public void formPostGainsTheFieldsAndNoTokenHeaderWhenNoneIsStored() throws IOException {
        // The form's own linkId=1 stays and no second linkId with 9 is appended; appId 102 is
        // added last.
        Constant.setLinkId("9");
        Request request = intercepted(new Request.Builder().url("http://127.0.0.1/api/y")
                .post(new FormBody.Builder().add("novelId", "3").add("linkId", "1").build()).build());

        assertEquals("novelId=3&linkId=1&appId=102", body(request));
        // With no token stored, the authtoken header is left out rather than sent empty.
        assertNull(request.header("authtoken"));
        assertEquals("App", request.header("from"));
    }

    @Test
    public void multipartPostPassesThroughUnchanged() throws IOException {
        MultipartBody multipart = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("title", "t").build();
        Request request = intercepted(new Request.Builder().url("http://127.0.0.1/api/z").post(multipart).build());

        // The multipart body keeps its type and gains no appId part.
        assertTrue(request.body() instanceof MultipartBody);
        assertTrue(!body(request).contains("appId"));
    }

    /** Records what BaseResponse hands on. */
    private static class Recorder implements IHttpRequestCallBack {
        /**
         * Each callback appends one line, so the list records both the order and the arguments.
         */
        final List<String> calls = new ArrayList<>();

        @Override
        public void onSuccess(Object respObj, int requestId) {
            calls.add("success " + requestId);
        }

        @Override
        public void onFail(String msg, int requestId) {
            calls.add("fail " + requestId + " " + msg);
        }
    }

    private static SimpleResp resp(boolean success, String msg) {
        SimpleResp resp = new SimpleResp();
        resp.setSuccess(success);
        resp.setMsg(msg);
        return resp;
    }

    @Test
    public void baseResponseCallsBackOnSuccessOrFailAlsoWithoutABody() {
        // The two Retrofit Callback methods are stubbed; the test calls BaseResponse's own
        // overloads that take the callback, a request id and the parsed body.
        BaseResponse response = new BaseResponse() {
            @Override
            public void onResponse(retrofit2.Call call, retrofit2.Response response) {
            }

            @Override
            public void onFailure(retrofit2.Call call, Throwable t) {
            }
        };
        Recorder recorder = new Recorder();

        SimpleResp ok = resp(true, "");
        // A body with success true leads to onSuccess with request id 1.
        response.onResponse(retrofit2.Response.success(ok), recorder, 1, ok);
        SimpleResp refused = resp(false, "验证码错误");
        // success false leads to onFail with the response's msg.
        response.onResponse(retrofit2.Response.success(refused), recorder, 2, refused);
        // A non-2xx status has no body: the failure is passed on with the status text.
        Response serverError = new Response.Builder().request(new Request.Builder().url("http://127.0.0.1/api/x").build())
                .protocol(Protocol.HTTP_1_1).code(500).message("Server Error").build();
        response.onResponse(retrofit2.Response.error(ResponseBody.create("", null), serverError), recorder, 3, null);
        // A transport failure passes the exception message, here timeout, to onFail.
        response.onFailure(new IOException("timeout"), recorder, 4);

        // The calls arrive in order: 1 succeeds, 2 fails with its msg, 3 with the status message,
        // 4 with the exception message.
        assertEquals(List.of("success 1", "fail 2 验证码错误", "fail 3 Server Error", "fail 4 timeout"), recorder.calls);
    }

    @Test
    public void userAgentKeepsOnlyPrintableAscii() {
        // The tab, the newline and the non-ASCII character are dropped while everything else keeps
        // its order: "Mozilla/5.0\t (Linux) 中x\n" becomes "Mozilla/5.0 (Linux) x".
        assertEquals("Mozilla/5.0 (Linux) x", RetrofitUtils.getValidUA("Mozilla/5.0\t (Linux) 中x\n"));
    }
}
