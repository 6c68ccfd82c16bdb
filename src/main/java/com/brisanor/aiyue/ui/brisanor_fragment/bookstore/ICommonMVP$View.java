/*
 * Calls a bookstore tab's presenter makes on its view to replace sections, banner and extra novels
 * and to end loading.
 */
package com.brisanor.aiyue.ui.brisanor_fragment.bookstore;

import com.brisanor.aiyue.model.resp.BookStoreResp;

import java.util.List;

public interface ICommonMVP$View {

    void updateBookStoreContent(BookStoreResp.DataBean data);

    void finishLoading(boolean isSuccess);

    void removeAllViews();

    void showErrorPage();

    void updateBannerList(List list);

    void updateMoreNovelList(List list);
}
