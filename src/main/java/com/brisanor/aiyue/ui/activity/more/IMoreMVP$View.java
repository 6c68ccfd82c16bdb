/*
 * The view side the presenter drives: it supplies the launching intent, replaces or appends list
 * pages, and closes the screen.
 */
package com.brisanor.aiyue.ui.activity.more;

import android.content.Intent;

import java.util.List;

public interface IMoreMVP$View {
    Intent getIntentInfo();
    void updateBookAdapter(List list);
    void onRelease();
    void addBookList(List list);
}
