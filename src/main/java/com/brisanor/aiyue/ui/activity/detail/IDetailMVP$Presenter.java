/*
 * Contract the detail view uses to drive its presenter, which also acts as its click listener,
 * book-list click listener and lifecycle observer. Start methods begin requests, and notify
 * methods carry model results back to the view.
 */
package com.brisanor.aiyue.ui.activity.detail;

import android.view.View;

import androidx.lifecycle.Observer;

import com.brisanor.aiyue.model.resp.BookDetailResp;
import com.brisanor.aiyue.ui.adapter.BookStoreAdapter;

import java.util.List;

public interface IDetailMVP$Presenter extends View.OnClickListener, BookStoreAdapter.onBookClickListener, Observer<Object> {
    void startFetchBookDetail();
    void notifyBookDetailChange(BookDetailResp mResp);
    void startFetchRecommend();
    void notifyRecommendChange(List mData);
    void startFetchGuessLike();
    void notifyBookLikeChange(List mData);
    void notifyRefresh();
    void setBookCollected(boolean isCollected);
}
