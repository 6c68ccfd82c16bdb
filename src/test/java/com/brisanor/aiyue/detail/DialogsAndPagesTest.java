/*
 * Tests the dialogs DetailActivity shows and the pages they open, running under Robolectric
 * against the server that DetailTestBase provides. Each test opens a detail screen with
 * DetailTest.openDetail, calls one of its show methods, and clicks views inside the dialog. It
 * then reads the Intents those clicks started, in order, through nextStarted. The push tests first
 * fetch a PushResp through MainRequest with the server's dialog mode set, so the dialog shows the
 * data the server sent. The web-page tests build the started activity from that Intent and inspect
 * its WebView through Robolectric's shadow.
 */
package com.brisanor.aiyue.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brisanor.aiyue.model.resp.PushResp;
import com.brisanor.aiyue.ui.activity.ad.AdActivity;
import com.brisanor.aiyue.ui.activity.detail.DetailActivity;
import com.brisanor.aiyue.ui.activity.webview.WebViewActivity;
import com.brisanor.aiyue.ui.dialog.AdviceDialog;
import com.brisanor.aiyue.utils.JSBridge;
import com.brisanor.aiyue.utils.httputils.MainRequest;
import com.jinwen.azyfc.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DialogsAndPagesTest extends DetailTestBase {

    /** The start-up push as the main screen fetches it, with the server's dialog set to mode. */
    static PushResp fetchPush(String mode) {
        // The mode must be set before the request goes out, because the server's answer to
        // fetchPushInfo depends on it.
        server.setDialogMode(mode);
        // The array is a one-slot holder so the callback lambda can store the response, which a
        // plain local could not receive.
        PushResp[] push = new PushResp[1];
        MainRequest request = new MainRequest();
        // The cast assumes the callback receives a PushResp; any other response type would throw
        // inside the callback and leave push[0] null.
        request.setRequestCallback(callback(o -> push[0] = (PushResp) o));
        request.fetchPushInfo();
        // fetchPushInfo answers asynchronously, so this waits until the callback has filled the
        // slot.
        waitFor(() -> push[0] != null);
        return push[0];
    }

    static WebView webViewIn(ViewGroup parent) {
        // Relies on the WebView being the first child of the parent's first child. Another layout
        // nesting would make a cast here throw.
        return (WebView) ((ViewGroup) parent.getChildAt(0)).getChildAt(0);
    }

    /** The book push shows the book; its cover and its card open the book's detail. */
    @Test
    public void bookPushOpensDetail() {
        PushResp push = fetchPush("book");
        DetailActivity host = DetailTest.openDetail(1);
        host.showBookDialog(push);
        // The condition is true at once, so this waitFor ends on its first check. It is called
        // only for whatever waitFor does before checking.
        waitFor(() -> true);
        // The id is read from the fetched push so that both clicks below can be checked against
        // the same book.
        int novelId = push.getData().getNovel().getId();
        assertEquals(push.getData().getNovel().getNovelname(),
                ((TextView) host.mBookDialog.findViewById(R.id.book_push_title)).getText().toString());

        host.mBookDialog.findViewById(R.id.book_push_banner).performClick();
        // nextStarted yields the started Intents in order, so this is the one the banner click
        // produced.
        Intent detail = nextStarted();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(novelId, detail.getIntExtra("novelId", -1));

        RecyclerView books = host.mBookDialog.findViewById(R.id.book_push_recycler);
        // The recycler fills after the dialog is shown, and the book push is expected to hold
        // exactly one book.
        waitFor(() -> books.getChildCount() == 1);
        books.getChildAt(0).performClick();
        assertEquals(novelId, nextStarted().getIntExtra("novelId", -1));
    }

    /** The image push opens AdActivity with the page, its title and parameters; the page's pageBack_java closes it. */
    @Test
    public void imagePushOpensThePageWhichClosesItself() {
        PushResp push = fetchPush("image");
        DetailActivity host = DetailTest.openDetail(1);
        host.showPushDialog(push);
        waitFor(() -> true);
        host.mPushDialog.findViewById(R.id.push_banner).performClick();
        Intent toAd = nextStarted();
        assertEquals(AdActivity.class.getName(), toAd.getComponent().getClassName());

        // Building AdActivity from the very Intent the banner started means it reads the extras
        // the dialog put there.
        AdActivity ad = Robolectric.buildActivity(AdActivity.class, toAd).setup().get();
        assertEquals(push.getData().getName(), ((TextView) ad.findViewById(R.id.ad_title)).getText().toString());
        WebView web = webViewIn(ad.findViewById(R.id.ad_parent));
        String loaded = shadowOf(web).getLastLoadedUrl();
        // The loaded URL must begin with the push's URL and carry appId=102 and an authtoken
        // parameter. On failure the actual URL is printed as the message.
        assertTrue(loaded, loaded.startsWith(push.getData().getUrl()) && loaded.contains("appId=102") && loaded.contains("authtoken="));

        ((JSBridge) shadowOf(web).getJavascriptInterface("nativeApi")).pageBack_java();
        assertTrue(ad.isFinishing());
    }

    /** A second image push with other content shows that content, not the first push's. */
    @Test
    public void secondPushShowsItsOwnContent() {
        PushResp first = fetchPush("image");
        // Two fetches give two separate PushResp objects, so renaming the second leaves the first
        // unchanged.
        PushResp second = fetchPush("image");
        second.getData().setName("第二条推送");
        DetailActivity host = DetailTest.openDetail(1);
        host.showPushDialog(first);
        waitFor(() -> true);
        // Closing the first dialog before showing the second checks that the dialog shows the new
        // push's content when it is shown again.
        host.mPushDialog.findViewById(R.id.push_cancel).performClick();

        host.showPushDialog(second);
        waitFor(() -> true);
        host.mPushDialog.findViewById(R.id.push_banner).performClick();
        // The title extra carries the push name, so it shows which push the banner used.
        assertEquals("第二条推送", nextStarted().getStringExtra("title"));
    }

    /** The recommendation sheet lists books of the server; a row opens that book's detail. */
    @Test
    public void recommendSheetOpensDetail() {
        DetailActivity host = DetailTest.openDetail(1);
        host.showRecommendDialog(1);
        RecyclerView list = host.mRecommendDialog.findViewById(R.id.recommend_recycler);
        waitFor(() -> list.getChildCount() > 0);
        // The click goes to the inner book_item_h_parent view, not to the row itself.
        list.getChildAt(0).findViewById(R.id.book_item_h_parent).performClick();
        Intent detail = nextStarted();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        // Greater than 1, the id the detail screen was opened with, so the row leads to another
        // book.
        assertTrue(detail.getIntExtra("novelId", -1) > 1);
    }

    /** With the server unreachable the recommendation sheet stops loading and says so. */
    @Test
    public void recommendSheetSaysWhenItCannotLoad() {
        DetailActivity host = DetailTest.openDetail(1);
        // Going offline only after the detail screen has opened leaves only the sheet's own
        // request to fail.
        goOffline();
        host.showRecommendDialog(1);
        // Waits on the sheet's own request object, since the failure comes back asynchronously.
        waitForAnswers(host.mRecommendDialog.mRequest);
        assertEquals(View.GONE, host.mRecommendDialog.findViewById(R.id.recommend_loading_anim).getVisibility());
        assertEquals("获取数据异常", ShadowToast.getTextOfLatestToast());
    }

    /** The advice dialog's two buttons reach the reader's add-to-shelf and exit. */
    @Test
    public void adviceDialogButtonsReachTheOperation() {
        DetailActivity host = DetailTest.openDetail(1);
        // Each callback appends its name, so the final string shows both which methods ran and
        // their order.
        StringBuilder calls = new StringBuilder();
        host.showAdviceDialog(new AdviceDialog.IBookshelfOperation() {
            @Override
            public void addToBookShelf() {
                calls.append("add;");
            }

            @Override
            public void exitReading() {
                calls.append("exit;");
            }
        }, "add_bookshelf");
        waitFor(() -> true);
        host.mAdviceDialog.findViewById(R.id.advice_to_bookshelf).performClick();
        host.mAdviceDialog.findViewById(R.id.advice_cancel).performClick();
        // Had a button called the other method, both, or neither, this string would differ.
        assertEquals("add;exit;", calls.toString());
    }

    /** The settings' policy row opens WebViewActivity: the page under its title; back closes it. */
    @Test
    public void webViewShowsThePageUnderItsTitle() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class);
        // The URL is built from the test server's base URL, and the assertion below checks that it
        // is loaded unchanged.
        intent.putExtra("url", server.baseUrl() + "/pages/tips.html");
        intent.putExtra("title", "隐私协议");
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        assertEquals("隐私协议", ((TextView) page.findViewById(R.id.webview_title)).getText().toString());
        assertEquals(server.baseUrl() + "/pages/tips.html",
                shadowOf(webViewIn(page.findViewById(R.id.webview_parent))).getLastLoadedUrl());

        // The back view must finish the activity, not only hide the page.
        page.findViewById(R.id.webview_back).performClick();
        assertTrue(page.isFinishing());
    }
}
