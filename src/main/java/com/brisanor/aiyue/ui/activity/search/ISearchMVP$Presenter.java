/*
 * Contract for the search presenter. It also acts as click listener, text watcher and book-row
 * listener, so the activity wires one object to all of them.
 */
package com.brisanor.aiyue.ui.activity.search;

import android.text.TextWatcher;
import android.view.View;

import com.brisanor.aiyue.model.resp.SearchBookResp;
import com.brisanor.aiyue.model.resp.SearchKeyResp;
import com.brisanor.aiyue.ui.adapter.BookStoreAdapter;

public interface ISearchMVP$Presenter extends View.OnClickListener, TextWatcher, BookStoreAdapter.onBookClickListener {
    void startFetchHotKey();

    void notifyKeyChange(SearchKeyResp keyResp);

    void notifyBookChange(SearchBookResp bookResp);
}
