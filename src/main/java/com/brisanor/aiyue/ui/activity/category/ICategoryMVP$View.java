package com.brisanor.aiyue.ui.activity.category;

import android.content.Intent;

import java.util.List;

/**
 * getIntentInfo supplies the intent whose "serial" extra picks the status row shown first.
 */
public interface ICategoryMVP$View {
    Intent getIntentInfo();

    /**
     * names are the category row's texts, the "all" entry first.
     */
    void updateCategoryList(List names);

    /**
     * isLoadMore true appends the books to what is shown; false replaces them.
     */
    void updateBookList(List list, boolean isLoadMore);

    void finishLoading();

    void onRelease();
}
