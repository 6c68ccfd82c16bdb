/*
 * Presenter contract for the bookstore screen, which also receives indicator tab taps and view
 * clicks.
 */
package com.brisanor.aiyue.ui.brisanor_fragment.bookstore;

import android.view.View;

import com.brisanor.aiyue.ui.adapter.CommonIndicatorAdapter;

import java.util.List;

public interface IBookStoreMVP$Presenter extends CommonIndicatorAdapter.addIndicatorOnClickListener, View.OnClickListener {
    List getTitles();
    void fetchFragments();
}
