/*
 * Calls the presenter makes to drive the bookshelf screen: show fetched shelf and recommendation
 * data, navigate, open the menu, and switch manage mode and selection state.
 */
package com.brisanor.aiyue.ui.brisanor_fragment.bookshelf;

import com.brisanor.aiyue.model.resp.BookShelfResp;
import com.brisanor.aiyue.model.resp.BookStoreResp;

public interface IBookShelfMVP$View {


    void updateBookShelf(BookShelfResp.DataBean data);

    void updateRecommend(BookStoreResp.DataBean.NovelsBean novelsBean);

    void goToBookStore();

    void showPopupWindow();

    /**
     * 进入管理模式
     */
    void enterManageMode();

    /**
     * 退出管理模式
     */
    void exitManageMode();

    void selectAllBook();

    void deleteBook();

    void updateSelectText(String text);
}
