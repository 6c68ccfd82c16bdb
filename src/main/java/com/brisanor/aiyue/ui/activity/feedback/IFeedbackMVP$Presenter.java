/*
 * Presenter contract for the feedback screen, which also serves as its click listener, text
 * watcher and lifecycle observer.
 */
package com.brisanor.aiyue.ui.activity.feedback;

import android.text.TextWatcher;
import android.view.View;

import androidx.lifecycle.Observer;

import com.brisanor.aiyue.model.resp.FeedbackNoReadResp;

public interface IFeedbackMVP$Presenter extends View.OnClickListener, TextWatcher, Observer<Object> {
    void notifyRelease();

    void startFetchFeedback();

    void notifyFeedbackNoRead(FeedbackNoReadResp pResp);
}
