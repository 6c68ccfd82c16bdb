/*
 * Lists the screen operations the presenter drives on the main activity: filling and switching the
 * pager, syncing the navigation bar, and showing upgrade, download-progress, book and push
 * dialogs.
 */
package com.brisanor.aiyue.ui.activity.main;

import com.brisanor.aiyue.model.resp.PushResp;
import com.brisanor.aiyue.model.resp.VersionCheckResp;

public interface IMainMVP$View {

    void startInflateViewPager();

    void swiftPager(int position);

    void swiftNavigationBar(int itemId);

    void showUpgradeDialog(VersionCheckResp.DataBean data);

    void showUpgradeProgressBar();

    void hideUpgradeProgressBar();

    void updateProgress(int progress);

    void showBookDialog(PushResp push);

    void showPushDialog(PushResp push);

}
