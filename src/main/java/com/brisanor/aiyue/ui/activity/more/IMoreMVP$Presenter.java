/*
 * Presenter contract for the paged book list: it handles back clicks, book taps, pull-to-refresh
 * and load-more, and routes each fetched page back to the view.
 */
package com.brisanor.aiyue.ui.activity.more;

import android.view.View;

import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.brisanor.aiyue.ui.adapter.BookStoreAdapter;

import java.util.List;

public interface IMoreMVP$Presenter extends View.OnClickListener, BookStoreAdapter.onBookClickListener,OnRefreshLoadMoreListener {
    void notifyBookChange(List list,boolean isLoadMore);
}
