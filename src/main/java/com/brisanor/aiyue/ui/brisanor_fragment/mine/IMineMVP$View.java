/*
 * Callbacks the profile presenter uses to push user data, status, unread feedback count and tip
 * text to the screen.
 */
package com.brisanor.aiyue.ui.brisanor_fragment.mine;

import com.brisanor.aiyue.model.resp.UserInfoResp;

public interface IMineMVP$View {
    void updateUserInfo(UserInfoResp.DataBean data);
    void updateStatus();
    void updateFeedBack(int count);
    void updateTip(String tip);
}
