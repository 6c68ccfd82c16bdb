/*
 * Presenter contract: starts fetches, receives the fetched list, and handles book clicks and view
 * clicks as an inherited listener.
 */
package com.brisanor.aiyue.ui.activity.upload;

import android.view.View;

import com.brisanor.aiyue.ui.adapter.BookAdapter;

import java.util.List;

public interface IUploadMVP$Presenter extends BookAdapter.onBookClickListener, View.OnClickListener {
    void startFetchNovels();

    void notifyNovelListChange(List list);
}
