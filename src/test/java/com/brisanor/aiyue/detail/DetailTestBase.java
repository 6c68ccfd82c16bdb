package com.brisanor.aiyue.detail;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.brisanor.aiyue.model.resp.BookShelfResp;
import com.brisanor.aiyue.model.resp.UserInfoResp;
import com.brisanor.aiyue.stubserver.StubServer;
import com.brisanor.aiyue.ui.brisanor_fragment.bookshelf.BookShelfFragment;
import com.brisanor.aiyue.utils.SharedPreUtils;
import com.brisanor.aiyue.utils.httputils.BookShelfRequest;
import com.brisanor.aiyue.utils.httputils.DetailRequest;
import com.brisanor.aiyue.utils.httputils.IHttpRequestCallBack;
import com.brisanor.aiyue.utils.httputils.MainRequest;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The stand-in server for a test class, a guest login per test, waiting on the main looper for
 * network callbacks, and reading the user's shelf on the server through the app's own request.
 */
public abstract class DetailTestBase {

    static StubServer server;

    @BeforeClass
    public static void startServer() {
        server = StubServer.start(0);
        System.setProperty("aiyue.api", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void loginGuest() {
        Object[] result = new Object[1];
        MainRequest request = new MainRequest();
        request.setRequestCallback(callback(o -> result[0] = o));
        request.userLogin(2, "detail-" + UUID.randomUUID(), "", "", "", "0", 33, 102);
        waitFor(() -> result[0] != null);
        SharedPreUtils.getInstance().putString("authToken", ((UserInfoResp) result[0]).getAuthtoken());
    }

    /** Runs the main looper until the condition holds (at most 10 s). */
    static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("condition not met in time", condition.getAsBoolean());
    }

    static IHttpRequestCallBack callback(java.util.function.Consumer<Object> onSuccess) {
        return new IHttpRequestCallBack() {
            @Override
            public void onSuccess(Object result, int type) {
                onSuccess.accept(result);
            }

            @Override
            public void onFail(String msg, int type) {
                throw new AssertionError(msg);
            }
        };
    }

    /** The novel ids on the current user's shelf, as the server has them. */
    static List<Integer> serverShelf() {
        List<Integer> ids = new ArrayList<>();
        boolean[] done = new boolean[1];
        BookShelfRequest request = new BookShelfRequest();
        request.setRequestCallback(callback(o -> {
            for (BookShelfResp.DataBean.ListBean book : ((BookShelfResp) o).getData().getList()) {
                ids.add(book.getNovelid());
            }
            done[0] = true;
        }));
        request.fetchBookCollection();
        waitFor(() -> done[0]);
        return ids;
    }

    /** Puts a book on the user's shelf on the server, as the detail page's request does. */
    static void addOnServer(int novelId) {
        boolean[] done = new boolean[1];
        DetailRequest request = new DetailRequest();
        request.setRequestCallback(callback(o -> done[0] = true));
        request.addToBookShelf(novelId);
        waitFor(() -> done[0]);
    }

    /** The shelf tab in a plain host activity, as the main screen's pager shows it. */
    static BookShelfFragment showShelf() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        BookShelfFragment fragment = BookShelfFragment.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    /** The next activity started through the application context (GlobalContext). */
    static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
