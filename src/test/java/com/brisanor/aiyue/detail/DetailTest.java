/*
 * Tests the book detail screen for a guest. openDetail builds DetailActivity from an intent
 * carrying the novelId extra. waitLoaded then waits until the name and both recommendation lists
 * have content. CatalogTest reuses both helpers. The tests check the add/remove shelf button
 * against the server list and the shelf tab, and the waiting toast shown before a detail arrives.
 * They also check that the read and catalog buttons pass ReadParamsBean params carrying the
 * chapter posted on refresh_detail.
 */
package com.brisanor.aiyue.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brisanor.aiyue.model.bean.ReadParamsBean;
import com.brisanor.aiyue.ui.activity.catalog.CatalogActivity;
import com.brisanor.aiyue.ui.activity.detail.DetailActivity;
import com.brisanor.aiyue.ui.activity.detail.DetailPresenter;
import com.brisanor.aiyue.ui.activity.readpro.ReadPActivity;
import com.brisanor.aiyue.ui.brisanor_fragment.bookshelf.BookShelfFragment;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.jinwen.azyfc.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DetailTest extends DetailTestBase {

    /**
     * The id travels in the "novelId" extra, the same key the shelf's recommend card sets.
     */
    static DetailActivity openDetail(int novelId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class);
        intent.putExtra("novelId", novelId);
        return Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
    }

    static void waitLoaded(DetailActivity detail) {
        RecyclerView see = detail.findViewById(R.id.detail_see_recycler);
        RecyclerView like = detail.findViewById(R.id.detail_like_recycler);
        // Requiring all three keeps later clicks away from buttons or rows that are not yet filled
        // in.
        waitFor(() -> ((TextView) detail.findViewById(R.id.detail_name)).length() > 0
                && see.getAdapter().getItemCount() > 0 && like.getAdapter().getItemCount() > 0);
    }

    /** The detail page shows the book; adding it puts it on the server and the shelf tab. */
    @Test
    public void addOnDetailPutsTheBookOnTheShelfTab() {
        BookShelfFragment shelf = showShelf();
        RecyclerView shelfRecycler = shelf.getView().findViewById(R.id.bookshelf_recycler);
        // The shelf is shown and confirmed empty first, so a later count of one proves the add
        // reached a tab that was already on screen.
        waitFor(() -> shelf.mPresenter != null && shelf.getView().findViewById(R.id.bookshelf_empty).isShown());

        DetailActivity detail = openDetail(2);
        waitLoaded(detail);
        assertEquals("青锋问道", ((TextView) detail.findViewById(R.id.detail_name)).getText().toString());
        assertEquals("白石", ((TextView) detail.findViewById(R.id.detail_author)).getText().toString());
        Button add = detail.findViewById(R.id.detail_add_book);
        assertEquals("加入书架", add.getText().toString());

        add.performClick();
        // The label is checked with no wait, so it flips on the click itself; the server list is
        // awaited separately below.
        assertEquals("移出书架", add.getText().toString());
        waitFor(() -> shelfRecycler.getAdapter().getItemCount() == 1);
        assertEquals(java.util.Collections.singletonList(2), serverShelf());
        assertFalse(shelf.getView().findViewById(R.id.bookshelf_empty).isShown());
    }

    /** A book already on the shelf starts as "移出书架"; removing and adding again follow the server. */
    @Test
    public void collectedStateFollowsAddAndRemove() {
        addOnServer(3);
        DetailActivity detail = openDetail(3);
        waitLoaded(detail);
        Button add = detail.findViewById(R.id.detail_add_book);
        assertEquals("移出书架", add.getText().toString());

        add.performClick();
        assertEquals("加入书架", add.getText().toString());
        // The model's collected flag is already cleared together with the label, before the server
        // list has emptied.
        assertFalse(((DetailPresenter) detail.mPresenter).mModel.isCollected());
        waitFor(() -> serverShelf().isEmpty());

        add.performClick();
        assertEquals("移出书架", add.getText().toString());
        waitFor(() -> serverShelf().contains(3));
    }

    /** Before the detail has arrived (an unknown book never arrives) every button asks to wait. */
    @Test
    public void buttonsWaitForTheDetail() {
        // No book has id 9999, so the detail never loads and the read button hits its not-loaded
        // case.
        DetailActivity detail = openDetail(9999);
        waitFor(() -> true);
        detail.findViewById(R.id.detail_read).performClick();
        assertEquals("正在加载，请稍后", ShadowToast.getTextOfLatestToast());
        // No activity may be started while the detail is missing.
        assertEquals(null, nextStarted());
    }

    /** Read continues where the reader left ("refresh_detail"); the catalog gets the same params. */
    @Test
    public void readContinuesAtTheChapterTheReaderLeft() {
        DetailActivity detail = openDetail(1);
        waitLoaded(detail);
        Button read = detail.findViewById(R.id.detail_read);
        assertEquals("开始阅读", read.getText().toString());
        // Chapter 4 posted here is the chapter the read button must then carry to the reader.
        LiveEventBus.get("refresh_detail").post(4);
        waitFor(() -> true);
        assertEquals("继续阅读", read.getText().toString());

        read.performClick();
        Intent reader = nextStarted();
        assertEquals(ReadPActivity.class.getName(), reader.getComponent().getClassName());
        ReadParamsBean params = (ReadParamsBean) reader.getSerializableExtra("read_params");
        assertEquals(1, params.getNovelId());
        assertEquals(4, params.getChapterId());

        detail.findViewById(R.id.detail_index).performClick();
        Intent catalog = nextStarted();
        assertEquals(CatalogActivity.class.getName(), catalog.getComponent().getClassName());
        assertEquals(1, ((ReadParamsBean) catalog.getSerializableExtra("read_params")).getNovelId());

        // A "readers also read" row opens that book's detail
        RecyclerView see = detail.findViewById(R.id.detail_see_recycler);
        waitFor(() -> see.getChildCount() > 0);
        see.getChildAt(0).findViewById(R.id.book_item_h_parent).performClick();
        Intent other = nextStarted();
        assertEquals(DetailActivity.class.getName(), other.getComponent().getClassName());
        // Any id greater than 1 passes, which rules out book 1 itself and the -1 default for a
        // missing extra.
        assertTrue(other.getIntExtra("novelId", -1) > 1);
    }
}
