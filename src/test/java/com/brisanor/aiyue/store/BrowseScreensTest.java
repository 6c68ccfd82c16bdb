/*
 * Tests the screens the store opens, MoreActivity, RankActivity, SearchActivity and
 * CategoryActivity. Each is built directly with Robolectric and started with the same extras the
 * store puts in its Intents. Each test waits for rows loaded from the test server, using waitFor
 * and holderAt. It then drives clicks or presenter calls and checks adapter counts, toasts, and
 * the Intents that were started. Two tests cover paging. An empty next page leaves the list as it
 * was, and a failed page leaves the page counters at 0.
 */
package com.brisanor.aiyue.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.brisanor.aiyue.ui.activity.category.CategoryActivity;
import com.brisanor.aiyue.ui.activity.category.CategoryModel;
import com.brisanor.aiyue.ui.activity.category.CategoryPresenter;
import com.brisanor.aiyue.ui.activity.more.MoreActivity;
import com.brisanor.aiyue.ui.activity.more.MoreModel;
import com.brisanor.aiyue.ui.activity.more.MorePresenter;
import com.brisanor.aiyue.ui.activity.rank.RankActivity;
import com.brisanor.aiyue.ui.activity.rank.RankCommonFragment;
import com.brisanor.aiyue.ui.activity.rank.RankCommonModel;
import com.brisanor.aiyue.ui.activity.rank.RankCommonPresenter;
import com.brisanor.aiyue.ui.activity.search.SearchActivity;
import com.brisanor.aiyue.ui.adapter.BookStoreAdapter;
import com.google.android.material.chip.Chip;
import com.jinwen.azyfc.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The screens the store opens, each started with the extras the store gives it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class BrowseScreensTest extends StoreTestSupport {

    /**
     * Every screen here is started from the application context, since no activity launches it.
     */
    private static Intent intentFor(Class<?> cls) {
        return new Intent(RuntimeEnvironment.getApplication(), cls);
    }

    private static String title(RecyclerView list, int position) throws InterruptedException {
        // Reads the horizontal-layout title, mHTextTitle. holderAt first waits for the row at that
        // position to be laid out.
        return holderAt(list, position).mHTextTitle.getText().toString();
    }

    @Test
    public void moreListsTheSectionAndSaysWhenItRunsOut() throws Exception {
        // The style and tag extras pick the section, the same pair the store's membership shortcut
        // sends.
        MoreActivity more = Robolectric.buildActivity(MoreActivity.class,
                intentFor(MoreActivity.class).putExtra("style", "推荐").putExtra("tag", "小编精选")).setup().get();
        assertEquals("小编精选", ((TextView) more.findViewById(R.id.more_title)).getText().toString());
        // The first page arrives asynchronously after setup, so the count is checked only once it
        // is above zero.
        waitFor("the section's books", () -> more.mAdapter.getItemCount() > 0);
        assertEquals("晚风与你", title(more.findViewById(R.id.more_recycler), 0));
        int count = more.mAdapter.getItemCount();
        // The server's section fits in one page, so asking for the next page gets nothing and the
        // end toast shows.
        more.mPresenter.onLoadMore(more.findViewById(R.id.more_refresh));
        waitFor("the end toast", () -> "已经没有更多数据了".equals(ShadowToast.getTextOfLatestToast()));
        // The count is unchanged, so an empty page appends nothing.
        assertEquals(count, more.mAdapter.getItemCount());
    }

    /** A failed load-more says so, stops its footer and asks for the same page the next time. */
    @Test
    public void aFailedLoadMoreIsToldAndItsPageAskedAgain() throws Exception {
        MoreActivity more = Robolectric.buildActivity(MoreActivity.class,
                intentFor(MoreActivity.class).putExtra("style", "推荐").putExtra("tag", "小编精选")).setup().get();
        waitFor("the section's books", () -> more.mAdapter.getItemCount() > 0);
        int count = more.mAdapter.getItemCount();
        // The model is captured while online so its page index can be read after the failure.
        MoreModel model = ((MorePresenter) more.mPresenter).mModel;
        // The rank screen is set up in this test too, so that one offline period checks the paging
        // of both models.
        RankActivity rank = Robolectric.buildActivity(RankActivity.class, intentFor(RankActivity.class)).setup().get();
        RankCommonFragment boys = rankTab(rank, 1);
        waitFor("the 男生 rank", () -> boys.mAdapter.getItemCount() > 0);
        RankCommonModel rankModel = ((RankCommonPresenter) boys.mPresenter).mModel;

        // Both screens loaded their first page before this point. Only the load-more requests
        // below meet the dead server.
        goOffline();
        more.mPresenter.onLoadMore(more.findViewById(R.id.more_refresh));
        waitFor("the failure", () -> "获取数据异常".equals(ShadowToast.getTextOfLatestToast()));
        // An index of 0 means the failed page was not counted. The next load-more therefore
        // targets the page that failed.
        assertEquals(0, model.mPageIndex);
        assertEquals(count, more.mAdapter.getItemCount());
        boys.mPresenter.onLoadMore(boys.getView().findViewById(R.id.rank_refresh));
        // Waits for the rank request to be answered. A check made right after onLoadMore would see
        // the advanced page, as the rank test shows.
        waitForAnswers(rankModel.mRequest);
        assertEquals(0, rankModel.getPage());
    }

    /**
     * Finds the rank tab whose getIntentInfo equals type. It waits until that tab's presenter
     * exists, because callers use mPresenter at once.
     */
    private static RankCommonFragment rankTab(RankActivity rank, int type) {
        RankCommonFragment[] tab = new RankCommonFragment[1];
        waitFor("the rank tab", () -> {
            for (Object f : rank.getSupportFragmentManager().getFragments()) {
                // When several fragments match, the last one in the manager's list wins.
                if (f instanceof RankCommonFragment && ((RankCommonFragment) f).getIntentInfo() == type) tab[0] = (RankCommonFragment) f;
            }
            return tab[0] != null && tab[0].mPresenter != null;
        });
        return tab[0];
    }

    @Test
    public void rankTabsListNumberedBooks() throws Exception {
        RankActivity rank = Robolectric.buildActivity(RankActivity.class, intentFor(RankActivity.class)).setup().get();
        // The rank pager holds two tabs.
        assertEquals(2, ((ViewPager) rank.findViewById(R.id.rank_viewpager)).getAdapter().getCount());
        RankCommonFragment[] tab = new RankCommonFragment[1];
        waitFor("the 男生 rank", () -> {
            for (Object f : rank.getSupportFragmentManager().getFragments()) {
                if (f instanceof RankCommonFragment && ((RankCommonFragment) f).getIntentInfo() == 1) tab[0] = (RankCommonFragment) f;
            }
            // Unlike rankTab, this also waits for the adapter to have rows, because the first
            // row's title is read next.
            return tab[0] != null && tab[0].mAdapter != null && tab[0].mAdapter.getItemCount() > 0;
        });
        RankCommonFragment boys = tab[0];
        // the most read male book first, its rank before its title
        assertEquals("1  星河剑歌", title(boys.getView().findViewById(R.id.rank_recycler), 0));
        int count = boys.mAdapter.getItemCount();
        // the next page is asked for; the server's short rank answers it empty, so nothing is
        // appended and nothing repeats
        boys.mPresenter.onLoadMore(boys.getView().findViewById(R.id.rank_refresh));
        // The page is already 1 right after onLoadMore, before any answer. In the failure test it
        // reads 0 after the answer, so a failed load takes it back.
        assertEquals(1, ((RankCommonPresenter) boys.mPresenter).mModel.getPage());
        // Waits for the empty answer before comparing counts, so a late append would not be
        // missed.
        waitForAnswers(((RankCommonPresenter) boys.mPresenter).mModel.mRequest);
        assertEquals(count, boys.mAdapter.getItemCount());
    }

    @Test
    public void searchByHotKeyListsTheBookAndOpensIt() throws Exception {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, intentFor(SearchActivity.class)).setup().get();
        // The hot keys come from the server. The group is expected to end with six chip items.
        waitFor("the hot keys", () -> ((ViewGroup) search.findViewById(R.id.search_chip)).getChildCount() == 6);
        // The second item's chip holds the key used below, and key_item is the Chip inside the
        // item.
        Chip chip = ((ViewGroup) search.findViewById(R.id.search_chip)).getChildAt(1).findViewById(R.id.key_item);
        assertEquals("晚风与你", chip.getText().toString());
        // One tap both fills the editor with the key and runs the search, as the three checks
        // below show.
        chip.performClick();
        waitFor("the results", () -> search.findViewById(R.id.search_result).getVisibility() == View.VISIBLE);
        // The result page replaces the normal page instead of covering it.
        assertEquals(View.GONE, search.findViewById(R.id.search_normal_page).getVisibility());
        assertEquals("晚风与你", ((TextView) search.findViewById(R.id.search_editor)).getText().toString());
        assertEquals(1, search.mAdapter.getItemCount());
        holderAt(search.findViewById(R.id.search_result), 0).mHParent.performClick();
        Intent detail = nextStarted();
        assertEquals("com.brisanor.aiyue.ui.activity.detail.DetailActivity", detail.getComponent().getClassName());
        // The one matching book is id 5, so the row's click carries that id.
        assertEquals(5, detail.getIntExtra("novelId", -1));
    }

    @Test
    public void emptyKeywordIsRefused() {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, intentFor(SearchActivity.class)).setup().get();
        // The editor is empty on start, so this click searches for nothing.
        search.findViewById(R.id.search_btn).performClick();
        assertEquals("搜索词不能为空", ShadowToast.getTextOfLatestToast());
        // No search ran, so the normal page stays in place.
        assertEquals(View.VISIBLE, search.findViewById(R.id.search_normal_page).getVisibility());
    }

    @Test
    public void categoryFiltersBySerialAndCategory() throws Exception {
        CategoryActivity category = Robolectric.buildActivity(CategoryActivity.class,
                intentFor(CategoryActivity.class).putExtra("serial", 2)).setup().get();
        // serial 2 preselects 连载: only the serialising books come
        assertEquals(2, category.mStatusAdapter.markCurrent);
        waitFor("the serialising books", () -> category.mAdapter.getItemCount() > 0);
        // The serial filter alone leaves four books.
        assertEquals(4, category.mAdapter.getItemCount());
        waitFor("the categories", () -> category.mTypeAdapter.getItemCount() > 1);
        // Entry 0 is the all-categories item, so every category sits one row after its code's
        // index in mCategoryCodes.
        assertEquals("全部", category.mTypeAdapter.mCategoryItemList.get(0));
        // choosing 玄幻奇幻 leaves its one serialising book
        CategoryModel model = ((CategoryPresenter) category.mPresenter).mModel;
        // Because of the leading item, a code at index i is shown at row i + 1. A missing code
        // gives -1 + 1 = 0, the all item, and the next assertion fails.
        int row = model.mCategoryCodes.indexOf("xhqh") + 1;
        assertEquals("玄幻奇幻", category.mTypeAdapter.mCategoryItemList.get(row));
        RecyclerView types = category.findViewById(R.id.category_type_recycler);
        // findViewHolderForAdapterPosition returns null for rows not laid out, so the row is
        // scrolled to and waited for first.
        types.scrollToPosition(row);
        waitFor("the category row", () -> types.findViewHolderForAdapterPosition(row) != null);
        types.findViewHolderForAdapterPosition(row).itemView
                .findViewById(R.id.category_item_name).performClick();
        // Combined with serial 2, the category leaves a single book.
        waitFor("the filtered list", () -> category.mAdapter.getItemCount() == 1);
        assertEquals("星河剑歌", title(category.findViewById(R.id.category_recycler), 0));
    }
}
