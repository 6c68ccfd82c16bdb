package com.brisanor.aiyue.detail;

import androidx.appcompat.app.AppCompatActivity;

import com.brisanor.aiyue.ServerTestBase;
import com.brisanor.aiyue.model.resp.BookShelfResp;
import com.brisanor.aiyue.ui.brisanor_fragment.bookshelf.BookShelfFragment;
import com.brisanor.aiyue.utils.httputils.BookShelfRequest;
import com.brisanor.aiyue.utils.httputils.DetailRequest;
import com.brisanor.aiyue.utils.httputils.IHttpRequestCallBack;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.robolectric.Robolectric;

/**
 * A guest login per test, and reading the user's shelf on the server through the app's own
 * request.
 */
public abstract class DetailTestBase extends ServerTestBase {

    @Before
    public void login() {
        loginGuest();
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

}
