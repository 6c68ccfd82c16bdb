/*
 * Calls the detail presenter makes on its screen: render the book, both lists and the shelf
 * button, refresh, close, and supply the launch intent.
 */
package com.brisanor.aiyue.ui.activity.detail;

import android.content.Intent;

import com.brisanor.aiyue.model.resp.BookDetailResp;

import java.util.List;

public interface IDetailMVP$View{
    void onRelease();

    void updateBookInfo(BookDetailResp.DataBean data);

    void updateSeeList(List data);

    void sendRefreshEvent();

    void updateLikeList(List data);

    void changeCollectionStatus(boolean isCollected);

    Intent getIntentInfo();

}
