/*
 * Tests the bookshelf fragment, hosted by the base class's showShelf in a bare activity, against
 * books put on the server with addOnServer before the shelf loads. The shared helpers build the
 * usual starting state: a shelf of books 1 and 2 with both rows laid out, and manage mode entered
 * through the menu popup as a user would. shelfRecycler and enterManageMode are package-visible
 * for other detail tests. Tests click real views and then check both the adapter and the server's
 * list through serverShelf. Because the base class logs in a fresh guest per test, a shelf starts
 * empty unless the test adds books.
 */
package com.brisanor.aiyue.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brisanor.aiyue.model.bean.ReadParamsBean;
import com.brisanor.aiyue.model.resp.BookShelfResp;
import com.brisanor.aiyue.ui.adapter.BookAdapter;
import com.brisanor.aiyue.ui.activity.readpro.ReadPActivity;
import com.brisanor.aiyue.ui.brisanor_fragment.bookshelf.BookShelfFragment;
import com.brisanor.aiyue.ui.brisanor_fragment.bookshelf.BookShelfPresenter;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.jinwen.azyfc.R;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BookShelfTest extends DetailTestBase {

    static RecyclerView shelfRecycler(BookShelfFragment shelf) {
        return shelf.getView().findViewById(R.id.bookshelf_recycler);
    }

    /** Books 1 and 2 on the server's shelf, shown once both rows are laid out. */
    private static BookShelfFragment shelfWithTwoBooks() {
        addOnServer(1);
        addOnServer(2);
        BookShelfFragment shelf = showShelf();
        // Waiting for laid-out children rather than the adapter count ensures both rows have views
        // the tests can click.
        waitFor(() -> shelfRecycler(shelf).getChildCount() == 2);
        return shelf;
    }

    /** Opens manage mode the way a user does: the menu icon, then the popup's manage item. */
    static void enterManageMode(BookShelfFragment shelf) {
        shelf.getView().findViewById(R.id.bookshelf_menu).performClick();
        // The popup is not in the fragment's view tree, so its manage item is reached through the
        // latest popup Robolectric recorded for the application.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.pop_manage).performClick();
        waitFor(() -> true);
    }

    /** A shelf book opens the reader at its chapter; the recommended card opens its detail. */
    @Test
    public void shelfBookOpensReaderAndRecommendOpensDetail() {
        addOnServer(5);
        BookShelfFragment shelf = showShelf();
        RecyclerView recycler = shelfRecycler(shelf);
        TextView recommendTitle = shelf.getView().findViewById(R.id.bookshelf_recommend_title);
        // The recommend card is clicked further down, so the wait also requires its title to be
        // non-empty.
        waitFor(() -> recycler.getChildCount() == 1 && recommendTitle.length() > 0);

        recycler.getChildAt(0).findViewById(R.id.book_item_parent).performClick();
        Intent reader = nextStarted();
        assertEquals(ReadPActivity.class.getName(), reader.getComponent().getClassName());
        ReadParamsBean params = (ReadParamsBean) reader.getSerializableExtra("read_params");
        assertEquals(5, params.getNovelId());
        assertTrue(params.isInBookRack());

        shelf.getView().findViewById(R.id.bookshelf_recommend).performClick();
        Intent detail = nextStarted();
        assertEquals("com.brisanor.aiyue.ui.activity.detail.DetailActivity", detail.getComponent().getClassName());
        // The expected id is read from the presenter's model, so the test works whichever book the
        // server recommends.
        assertEquals(((BookShelfPresenter) shelf.mPresenter).mModel.getStoreRecommend().getId(),
                detail.getIntExtra("novelId", -1));
    }

    /** A book selected in manage mode and deleted leaves the shelf on the server too. */
    @Test
    public void deleteInManageModeRemovesOnServer() {
        BookShelfFragment shelf = shelfWithTwoBooks();
        RecyclerView recycler = shelfRecycler(shelf);

        enterManageMode(shelf);
        assertEquals(View.VISIBLE, shelf.getView().findViewById(R.id.bookshelf_special).getVisibility());
        // The row is clicked only once its checkbox shows, since outside manage mode the same
        // click opens the reader, as the first test shows.
        waitFor(() -> recycler.getChildAt(0).findViewById(R.id.book_item_cb).isShown());
        recycler.getChildAt(0).findViewById(R.id.book_item_parent).performClick();
        shelf.getView().findViewById(R.id.bookshelf_tool_del).performClick();

        // The deletion is confirmed on the server before the adapter count is checked.
        waitFor(() -> serverShelf().size() == 1);
        assertEquals(1, recycler.getAdapter().getItemCount());
        shelf.getView().findViewById(R.id.bookshelf_tool_finish).performClick();
        // Finishing manage mode brings the normal toolbar back in place of the manage one.
        assertEquals(View.VISIBLE, shelf.getView().findViewById(R.id.bookshelf_normal).getVisibility());
    }

    /** A row's holder handed to an unselected book in manage mode, as a scroll does, leaves the book it showed selected. */
    @Test
    public void reboundRowKeepsTheEarlierBookSelected() {
        BookShelfFragment shelf = shelfWithTwoBooks();
        RecyclerView recycler = shelfRecycler(shelf);
        enterManageMode(shelf);
        BookAdapter adapter = (BookAdapter) recycler.getAdapter();
        // The holder at position 0 is taken directly so it can be bound to position 1 by hand.
        BookAdapter.ViewHolder first = (BookAdapter.ViewHolder) recycler.findViewHolderForAdapterPosition(0);
        first.mVerticalParent.performClick();

        // Binding the selected row's holder to position 1 mimics RecyclerView reusing it during a
        // scroll. The selection is read from the adapter's data list, so book 0 must stay selected
        // and book 1 unselected.
        adapter.onBindViewHolder(first, 1);
        assertTrue(((BookShelfResp.DataBean.ListBean) adapter.mNovelItemBeans.get(0)).isSelect());
        assertFalse(((BookShelfResp.DataBean.ListBean) adapter.mNovelItemBeans.get(1)).isSelect());
    }

    /** 全选 selects every book and becomes 取消全选, which clears them all again. */
    @Test
    public void selectAllToggles() {
        BookShelfFragment shelf = shelfWithTwoBooks();
        RecyclerView recycler = shelfRecycler(shelf);
        enterManageMode(shelf);
        Button all = shelf.getView().findViewById(R.id.bookshelf_tool_all);

        all.performClick();
        waitFor(() -> true);
        assertEquals("取消全选", all.getText().toString());
        // Both visible rows' checkboxes are checked, so select-all must also rebind the rows on
        // screen, not only mark the data.
        assertTrue(((CheckBox) recycler.getChildAt(0).findViewById(R.id.book_item_cb)).isChecked());
        assertTrue(((CheckBox) recycler.getChildAt(1).findViewById(R.id.book_item_cb)).isChecked());

        all.performClick();
        waitFor(() -> true);
        assertEquals("全选", all.getText().toString());
        assertFalse(((CheckBox) recycler.getChildAt(0).findViewById(R.id.book_item_cb)).isChecked());
        assertFalse(((CheckBox) recycler.getChildAt(1).findViewById(R.id.book_item_cb)).isChecked());
    }

    /** "refresh_bookshelf" with a book id reloads only when that book is on the shelf. */
    @Test
    public void refreshEventReloadsOnlyForABookOnTheShelf() {
        addOnServer(1);
        BookShelfFragment shelf = showShelf();
        RecyclerView recycler = shelfRecycler(shelf);
        waitFor(() -> recycler.getAdapter().getItemCount() == 1);
        // Book 2 is added only on the server after the first load, so the list grows to two only
        // if an event causes a reload.
        addOnServer(2);

        // Book 7 is not on the shelf, so this event must leave the list at one row even though the
        // server now holds two.
        LiveEventBus.get("refresh_bookshelf").post(7);
        // Any reload this event started is allowed to answer before the count is checked, so an
        // unchanged count means no reload happened.
        waitForAnswers(((BookShelfPresenter) shelf.mPresenter).mModel.mRequest);
        assertEquals(1, recycler.getAdapter().getItemCount());

        // Book 1 is on the shelf, so this event reloads and picks up book 2 from the server.
        LiveEventBus.get("refresh_bookshelf").post(1);
        waitFor(() -> recycler.getAdapter().getItemCount() == 2);
    }

    /** A book's refresh event before any shelf has loaded (the server unreachable) leaves the shelf as it is. */
    @Test
    public void refreshEventBeforeTheShelfLoadedChangesNothing() {
        // Going offline makes the first load fail, so the presenter receives the event with no
        // shelf loaded.
        goOffline();
        BookShelfFragment shelf = showShelf();
        BookShelfPresenter presenter = (BookShelfPresenter) shelf.mPresenter;
        waitForAnswers(presenter.mModel.mRequest);
        // The row count after the failed load is recorded rather than assumed to be zero.
        int rows = shelfRecycler(shelf).getAdapter().getItemCount();
        // as the event bus hands on "refresh_bookshelf" (it would swallow and log an exception)
        presenter.onChanged(1);
        waitForAnswers(presenter.mModel.mRequest);
        assertEquals(rows, shelfRecycler(shelf).getAdapter().getItemCount());
    }

    /** An empty shelf shows the empty view with its store button and refuses manage mode; refresh reloads. */
    @Test
    public void emptyShelfThenRefresh() {
        BookShelfFragment shelf = showShelf();
        View empty = shelf.getView().findViewById(R.id.bookshelf_empty);
        // No book was added for this fresh guest, so the shelf loads empty and shows the empty
        // view.
        waitFor(empty::isShown);
        assertTrue(shelf.getView().findViewById(R.id.empty_btn).isShown());

        enterManageMode(shelf);
        assertEquals("当前书架没有书籍，快去书城收藏吧~", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, shelf.getView().findViewById(R.id.bookshelf_special).getVisibility());

        shelf.getView().findViewById(R.id.bookshelf_search).performClick();
        assertEquals("com.brisanor.aiyue.ui.activity.search.SearchActivity", nextStarted().getComponent().getClassName());

        addOnServer(4);
        // Book 4 exists only on the server at this point, so its row appearing proves the refresh
        // button reloads from the server.
        shelf.getView().findViewById(R.id.bookshelf_refresh).performClick();
        RecyclerView recycler = shelfRecycler(shelf);
        waitFor(() -> recycler.getChildCount() == 1);
        assertFalse(empty.isShown());
        assertEquals(Collections.singletonList(4), serverShelf());
    }
}
