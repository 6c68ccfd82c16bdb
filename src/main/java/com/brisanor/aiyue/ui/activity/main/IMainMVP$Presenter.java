/*
 * Declares what the main screen's presenter offers to its view and model: session and version
 * checks, the three-page fragment list, pager and navigation listeners, and upgrade, promotion and
 * push handling. Because it extends the bottom-navigation and upgrade-click listeners, one
 * presenter object can be handed directly to those widgets.
 */
package com.brisanor.aiyue.ui.activity.main;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.brisanor.aiyue.model.bean.ReadParamsBean;
import com.brisanor.aiyue.model.resp.PushResp;
import com.brisanor.aiyue.model.resp.VersionCheckResp;
import com.brisanor.aiyue.ui.component.UpgradeDialog;

import java.util.List;

public interface IMainMVP$Presenter extends
        BottomNavigationView.OnNavigationItemSelectedListener,
        UpgradeDialog.onUpgradeClickListener {

    void startChecking();

    void openReadPage(ReadParamsBean params);

    List getFragmentList();

    void notifyPagerInflate();

    ViewPager2.OnPageChangeCallback getPagerListener();

    void notifyUpgrade(VersionCheckResp.DataBean data);

    void handlePromotion(String linkId, int novelId, int chapterId, String url);

    void checkPushType(PushResp push);
}
