/*
 * One contract covering the adapter's callbacks, click handling and event observation, so the same
 * presenter can fill all three roles.
 */
package com.brisanor.aiyue.ui.activity.history;

import android.view.View;

import androidx.lifecycle.Observer;

import com.brisanor.aiyue.model.resp.HistoryResp;
import com.brisanor.aiyue.ui.adapter.HistoryAdapter;

public interface IHistoryMVP$Presenter extends HistoryAdapter.onHistoryClickListener, View.OnClickListener,Observer<Object> {
        void startFetchHistory();
        void notifyListChange(HistoryResp resp);
}
