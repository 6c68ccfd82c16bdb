/*
 * Presenter contract for one bookstore tab. It also serves as the book-click, view-click,
 * banner-page-click and refresh/load-more listener, so a view can register one object for all of
 * them.
 */
package com.brisanor.aiyue.ui.brisanor_fragment.bookstore;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.brisanor.aiyue.model.resp.BookStoreResp;
import com.brisanor.aiyue.ui.adapter.BookStoreAdapter;
import com.zhpan.bannerview.BannerViewPager;

import java.util.List;
import java.util.function.Predicate;

public interface ICommonMVP$Presenter extends BookStoreAdapter.onBookClickListener, View.OnClickListener, BannerViewPager.OnPageClickListener, OnRefreshLoadMoreListener {

    void notifyViewUpdate(BookStoreResp list);

    /**
     * Implementations choose the layout from a section's view type, in step with the value
     * getStyle returns for that type.
     */
    RecyclerView.LayoutManager getLayoutManager(Context context,int viewType);

    void enterOfflineMode();

    void showErrorPage();

    void notifyBannerChange(List list);

    void removeBannerItem(Predicate<? super BookStoreResp.DataBean.NovelsBean> condition);

    void notifyNovelListChange(List list);

    void startFetchMore();

    int getStyle(int viewType);
}
