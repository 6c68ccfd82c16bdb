/*
 * Merges the adapter-listener, click-listener and lifecycle-observer roles into one contract, so a
 * single presenter object can be registered in all three places.
 */
package com.brisanor.aiyue.ui.activity.feedbacklist;

import android.view.View;

import androidx.lifecycle.Observer;

import com.brisanor.aiyue.model.resp.FeedbackListResp;
import com.brisanor.aiyue.ui.adapter.FeedbackListAdapter;

public interface IHistoryMVP$Presenter extends FeedbackListAdapter.onHistoryClickListener, View.OnClickListener, Observer<Object> {
        void startFetchHistory();
        void notifyFeedbackListChange(FeedbackListResp resp);
}
