package com.brisanor.aiyue.ui.activity.category;

import android.view.View;

import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.brisanor.aiyue.ui.adapter.BookStoreAdapter;
import com.brisanor.aiyue.ui.component.CategoryItemAdapter;

import java.util.List;

/**
 * One object listens to the back button, the book list, the refresh layout and both filter rows.
 */
public interface ICategoryMVP$Presenter extends View.OnClickListener, BookStoreAdapter.onBookClickListener,
        OnRefreshLoadMoreListener, CategoryItemAdapter.addOnCategorySelectedListener {

    void startFetchCategory();

    /**
     * The status row's texts; the "serial" extra is the index of the one chosen first.
     */
    List getStatusList();

    int getDefaultStatus();

    void notifyCategoryChange(List names);

    void notifyBookChange(List list, boolean isLoadMore);

    void notifyLoadFail();
}
