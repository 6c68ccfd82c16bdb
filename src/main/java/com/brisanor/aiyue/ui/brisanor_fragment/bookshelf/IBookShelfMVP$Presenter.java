/*
 * Combines the click, popup, adapter and LiveData Observer listener types into one contract, so a
 * single presenter object can be registered with each, and adds the calls the view and model make
 * on it.
 */
package com.brisanor.aiyue.ui.brisanor_fragment.bookshelf;

import android.view.View;

import androidx.lifecycle.Observer;

import com.brisanor.aiyue.model.resp.BookShelfResp;
import com.brisanor.aiyue.ui.adapter.BookAdapter;
import com.brisanor.aiyue.ui.component.BookShelfPopupWindow;

import java.util.List;

public interface IBookShelfMVP$Presenter extends View.OnClickListener, BookShelfPopupWindow.onPopUpClickListener, BookAdapter.onBookClickListener, Observer<Object> {


    void startFetchCollection();

    void startFetchRecommend();

    void notifyBookShelfChange(BookShelfResp bookShelfResp);

    void notifyRecommendChange(List recommends);
}
