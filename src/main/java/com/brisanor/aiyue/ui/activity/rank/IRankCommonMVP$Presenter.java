/*
 * Presenter contract for one ranking list: it handles refresh, load-more and book taps, reads the
 * rank type from the view and hands fetched pages back.
 */
package com.brisanor.aiyue.ui.activity.rank;

import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.brisanor.aiyue.ui.adapter.BookStoreAdapter;

import java.util.List;

public interface IRankCommonMVP$Presenter extends OnRefreshLoadMoreListener, BookStoreAdapter.onBookClickListener {
    int getIntentInfoFromView();
    void notifyNovelContent(List list, boolean isLoadMore);
}
