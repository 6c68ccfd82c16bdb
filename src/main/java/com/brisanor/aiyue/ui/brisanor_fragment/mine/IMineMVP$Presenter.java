/*
 * Contract for the profile screen's presenter: it is the click, pull-to-refresh and event observer
 * for the view, starts the user, tip and feedback fetches, takes their results and maps a user id
 * to an icon resource.
 */
package com.brisanor.aiyue.ui.brisanor_fragment.mine;

import android.view.View;

import androidx.lifecycle.Observer;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.brisanor.aiyue.model.resp.FeedbackNoReadResp;
import com.brisanor.aiyue.model.resp.UserInfoResp;

public interface IMineMVP$Presenter extends View.OnClickListener, OnRefreshListener, Observer<Object> {
    void startFetchUserInfo();
    void startFetchTipInfo();
    void startFetchFeedback();
    void updateTipInfo(String tipInfo);
    void notifyUserInfoChange(UserInfoResp.DataBean data);
    void notifyStatusChange();
    void notifyFeedbackNoRead(FeedbackNoReadResp data);
    int getUserIcon(int id);
}
