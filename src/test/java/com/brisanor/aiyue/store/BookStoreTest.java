package com.brisanor.aiyue.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.brisanor.aiyue.ui.adapter.BookStoreAdapter;
import com.brisanor.aiyue.ui.brisanor_fragment.bookstore.BookStoreCommonPresenter;
import com.brisanor.aiyue.ui.brisanor_fragment.bookstore.BookStoreFragment;
import com.brisanor.aiyue.ui.brisanor_fragment.bookstore.recommend.RecommendFragment;
import com.jinwen.azyfc.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;


/**
 * The store tab: BookStoreFragment hosted as the main screen hosts it, its 精选 tab
 * loading from the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class BookStoreTest extends StoreTestSupport {

    /** Hosts the store tab as the main screen does and returns its 精选 tab once it has a view. */
    private RecommendFragment hostStore() throws InterruptedException {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class);
        // the main screen's theme: the cards and chips need a MaterialComponents one
        controller.get().setTheme(R.style.AppTheme);
        FragmentActivity host = controller.setup().get();
        BookStoreFragment store = BookStoreFragment.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, store, "store").commitNow();
        RecommendFragment[] tab = new RecommendFragment[1];
        waitFor("the 精选 tab", () -> {
            for (Object f : store.getChildFragmentManager().getFragments()) {
                if (f instanceof RecommendFragment) tab[0] = (RecommendFragment) f;
            }
            return tab[0] != null && tab[0].getView() != null;
        });
        return tab[0];
    }

    /** The 精选 tab once its three sections have come. */
    private RecommendFragment openStore() throws InterruptedException {
        RecommendFragment tab = hostStore();
        waitFor("the 精选 sections", () -> ((ViewGroup) tab.getView().findViewById(R.id.common_parent)).getChildCount() == 3);
        return tab;
    }

    @Test
    public void storeTabShowsTheServersSectionsAndOpensABook() throws Exception {
        RecommendFragment tab = openStore();
        // The first section (type 1) is a 3-column grid of its books, titled as the server names it
        View section = ((ViewGroup) tab.getView().findViewById(R.id.common_parent)).getChildAt(0);
        assertEquals("主编力荐", ((TextView) section.findViewById(R.id.common_title)).getText().toString());
        RecyclerView books = section.findViewById(R.id.common_item_recycler);
        assertEquals(3, ((GridLayoutManager) books.getLayoutManager()).getSpanCount());
        assertEquals(3, books.getAdapter().getItemCount());
        BookStoreAdapter.ViewHolder first = holderAt(books, 0);
        assertEquals("星河剑歌", first.mVTextTitle.getText().toString());
        first.mVParent.performClick();
        Intent detail = nextStarted();
        assertEquals("com.brisanor.aiyue.ui.activity.detail.DetailActivity", detail.getComponent().getClassName());
        assertEquals(1, detail.getIntExtra("novelId", -1));

        // Three titles over a pager of three tabs; a title click turns the pager; the search bar
        BookStoreFragment store = (BookStoreFragment) tab.getActivity().getSupportFragmentManager().findFragmentByTag("store");
        ViewPager pager = store.getView().findViewById(R.id.bookstore_viewpager);
        assertEquals(3, pager.getAdapter().getCount());
        store.mPresenter.onChange(2);
        assertEquals(2, pager.getCurrentItem());
        store.getView().findViewById(R.id.bookstore_search_view).performClick();
        assertEquals("com.brisanor.aiyue.ui.activity.search.SearchActivity", nextStarted().getComponent().getClassName());
    }

    /** The store's view made again, as on a return from the back stack, shows its tabs again. */
    @Test
    public void storeViewMadeAgainShowsItsTabs() throws Exception {
        RecommendFragment tab = openStore();
        FragmentManager manager = tab.getActivity().getSupportFragmentManager();
        BookStoreFragment store = (BookStoreFragment) manager.findFragmentByTag("store");
        manager.beginTransaction().detach(store).commitNow();
        manager.beginTransaction().attach(store).commitNow();
        ViewPager pager = store.getView().findViewById(R.id.bookstore_viewpager);
        waitFor("the tabs in the pager", () -> pager.getChildCount() == 3);
    }

    /** In a type 3 section a row's holder reused for the first row shows the description again. */
    @Test
    public void firstRowOfATypeThreeSectionKeepsItsDescription() throws Exception {
        RecommendFragment tab = openStore();
        // the second section, 热门连载, is type 3
        View section = ((ViewGroup) tab.getView().findViewById(R.id.common_parent)).getChildAt(1);
        RecyclerView books = section.findViewById(R.id.common_item_recycler);
        BookStoreAdapter.ViewHolder second = holderAt(books, 1);
        assertEquals(View.GONE, second.mHTextDesc.getVisibility());
        ((BookStoreAdapter) books.getAdapter()).onBindViewHolder(second, 0);
        assertEquals(View.VISIBLE, second.mHTextDesc.getVisibility());
    }

    /** A list that shows its end row puts the end marker after its books. */
    @Test
    public void endRowFollowsTheBooks() throws Exception {
        RecommendFragment tab = openStore();
        waitFor("the more-books list", () -> tab.getView().findViewById(R.id.common_more_recommend).getVisibility() == View.VISIBLE);
        int count = tab.mBookStoreAdapter.getItemCount();
        tab.mBookStoreAdapter.showEndView = true;
        tab.mBookStoreAdapter.notifyDataSetChanged();
        RecyclerView more = tab.getView().findViewById(R.id.common_more_recycler);
        assertTrue(findByText(holderAt(more, count).itemView, "—— 已经到底了 ——") != null);
    }

    @Test
    public void bannerTapOpensTheBookOrItsWebPage() throws Exception {
        RecommendFragment tab = openStore();
        BookStoreCommonPresenter presenter = (BookStoreCommonPresenter) tab.mPresenter;
        waitFor("the banner", () -> presenter.mModel.mBannerList != null);
        assertEquals(View.VISIBLE, tab.getView().findViewById(R.id.common_banner).getVisibility());
        // the server's first banner is book 1, the second a web page
        presenter.onPageClick(0);
        assertEquals(1, nextStarted().getIntExtra("novelId", -1));
        presenter.onPageClick(1);
        Intent web = nextStarted();
        assertEquals("com.brisanor.aiyue.ui.activity.ad.AdActivity", web.getComponent().getClassName());
        assertTrue(web.getStringExtra("url").startsWith(server.baseUrl()));
    }

    @Test
    public void moreBooksListLoadsThenShowsTheEnd() throws Exception {
        RecommendFragment tab = openStore();
        waitFor("the more-books list", () -> tab.getView().findViewById(R.id.common_more_recommend).getVisibility() == View.VISIBLE);
        int count = tab.mBookStoreAdapter.getItemCount();
        assertTrue(count > 0);
        // the server has fewer than a page of books: the next page is empty and the end shows
        tab.mPresenter.onLoadMore(tab.getView().findViewById(R.id.common_refresh));
        waitFor("the end view", () -> tab.getView().findViewById(R.id.book_end_view).getVisibility() == View.VISIBLE);
        assertEquals(count, tab.mBookStoreAdapter.getItemCount());
    }

    @Test
    public void shortcutsOpenCategoryRankAndMore() throws Exception {
        RecommendFragment tab = openStore();
        tab.getView().findViewById(R.id.common_category).performClick();
        Intent category = nextStarted();
        assertEquals("com.brisanor.aiyue.ui.activity.category.CategoryActivity", category.getComponent().getClassName());
        assertEquals(0, category.getIntExtra("serial", -1));
        tab.getView().findViewById(R.id.common_rank).performClick();
        assertEquals("com.brisanor.aiyue.ui.activity.rank.RankActivity", nextStarted().getComponent().getClassName());
        tab.getView().findViewById(R.id.common_serial).performClick();
        assertEquals(2, nextStarted().getIntExtra("serial", -1));
        tab.getView().findViewById(R.id.common_membership).performClick();
        Intent more = nextStarted();
        assertEquals("com.brisanor.aiyue.ui.activity.more.MoreActivity", more.getComponent().getClassName());
        assertEquals("推荐", more.getStringExtra("style"));
        assertEquals("小编精选", more.getStringExtra("tag"));
    }

    @Test
    public void failedLoadShowsTheErrorPage() throws Exception {
        // nothing listens there: every request fails
        System.setProperty("aiyue.api", "http://127.0.0.1:1");
        try {
            RecommendFragment tab = hostStore();
            waitFor("the error page", () -> tab.getView().findViewById(R.id.common_error_page).getVisibility() == View.VISIBLE);
            assertEquals(View.GONE, tab.getView().findViewById(R.id.common_content).getVisibility());
            assertEquals("获取数据异常", ShadowToast.getTextOfLatestToast());
        } finally {
            System.setProperty("aiyue.api", server.baseUrl());
        }
    }

    @Test
    public void sectionTypePicksItsLayout() {
        BookStoreCommonPresenter presenter = new BookStoreCommonPresenter(null, "推荐", 0);
        // type 1: vertical items in 3 columns; type 3: horizontal items in 2; others: a list
        assertEquals(2, presenter.getStyle(1));
        assertEquals(3, ((GridLayoutManager) presenter.getLayoutManager(RuntimeEnvironment.getApplication(), 1)).getSpanCount());
        assertEquals(3, presenter.getStyle(3));
        assertEquals(2, ((GridLayoutManager) presenter.getLayoutManager(RuntimeEnvironment.getApplication(), 3)).getSpanCount());
        assertEquals(1, presenter.getStyle(2));
        assertTrue(!(presenter.getLayoutManager(RuntimeEnvironment.getApplication(), 2) instanceof GridLayoutManager));
    }
}
