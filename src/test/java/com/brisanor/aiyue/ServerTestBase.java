package com.brisanor.aiyue;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brisanor.aiyue.model.resp.UserInfoResp;
import com.brisanor.aiyue.stubserver.StubServer;
import com.brisanor.aiyue.utils.SharedPreUtils;
import com.brisanor.aiyue.utils.httputils.IHttpRequestCallBack;
import com.brisanor.aiyue.utils.httputils.MainRequest;
import com.brisanor.aiyue.utils.httputils.RetrofitUtils;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.UUID;
import java.util.function.BooleanSupplier;

/**
 * The stand-in server for a test class, a guest login as the app makes it, and waiting on the main
 * looper for the replies.
 */
public abstract class ServerTestBase {

    protected static StubServer server;

    @BeforeClass
    public static void startServer() {
        server = StubServer.start(0);
        System.setProperty("aiyue.api", server.baseUrl());
    }

    /** As with no network: the app's requests go to a port where nothing listens, for this test. */
    protected static void goOffline() {
        System.setProperty("aiyue.api", "http://127.0.0.1:1");
    }

    @After
    public void backOnline() {
        System.setProperty("aiyue.api", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * Runs the main looper until the condition holds, for at most about ten seconds, then what it
     * has pending; its clock moves on too, so posted work and layout passes run.
     */
    protected static void waitFor(String what, BooleanSupplier condition) {
        boolean met = condition.getAsBoolean();
        for (int i = 0; i < 200 && !met; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            met = condition.getAsBoolean();
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out waiting for " + what, met);
    }

    protected static void waitFor(BooleanSupplier condition) {
        waitFor("the condition", condition);
    }

    /** Waits until every call the request has made is answered and the answers are handed on. */
    protected static void waitForAnswers(RetrofitUtils request) {
        shadowOf(Looper.getMainLooper()).idle();
        waitFor("the answers", () -> request.mOkHttpClient == null
                || request.mOkHttpClient.dispatcher().runningCallsCount() + request.mOkHttpClient.dispatcher().queuedCallsCount() == 0);
    }

    /** A fresh device logs in as a guest through MainRequest; the token is stored as the app does. */
    protected static String loginGuest() {
        String[] token = new String[1];
        MainRequest request = new MainRequest();
        request.setRequestCallback(new IHttpRequestCallBack() {
            @Override
            public void onSuccess(Object result, int type) {
                token[0] = ((UserInfoResp) result).getAuthtoken();
            }

            @Override
            public void onFail(String msg, int type) {
                token[0] = "";
            }
        });
        request.userLogin(2, "test-" + UUID.randomUUID(), "", "", "", "0", 33, 102);
        waitFor("the guest login", () -> token[0] != null);
        assertTrue("guest login failed", !token[0].isEmpty());
        SharedPreUtils.getInstance().putString("authToken", token[0]);
        return token[0];
    }

    /** The next activity the app started through its application context. */
    protected static Intent nextStarted() {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The first view under root that shows the text (for views built in code). */
    protected static View findByText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findByText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
