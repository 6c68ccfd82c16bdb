/*
 * Presenter contract for the ranking screen: tab titles, fragment creation, tab clicks and the
 * back button.
 */
package com.brisanor.aiyue.ui.activity.rank;

import android.view.View;

import com.brisanor.aiyue.ui.adapter.CommonIndicatorAdapter;

import java.util.List;

public interface IRankMVP$Presenter extends CommonIndicatorAdapter.addIndicatorOnClickListener, View.OnClickListener {
    void fetchFragments();
    List getTitles();

}
