/*
 * Launch screen that records a link id, checks privacy consent, then starts the ad SDK and shows a
 * splash ad in a full-screen container. When the ad closes or fails, goToMainActivity runs, which
 * opens the main screen only if no activity was tracked when this one was created, and then
 * finishes.
 */
package com.brisanor.aiyue.ui.activity.splash;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.jinwen.azyfc.R;
import com.brisanor.aiyue.ui.activity.main.MainXActivity;
import com.brisanor.aiyue.ui.base.BaseActivity;
import com.brisanor.aiyue.utils.ActivityStatusManager;
import com.brisanor.aiyue.utils.Constant;
import com.brisanor.aiyue.utils.Privacy;
import com.brisanor.aiyue.utils.SharedPreUtils;
import com.brisanor.aiyue.utils.ad.Ad;
import com.brisanor.aiyue.utils.ad.AdError;
import com.brisanor.aiyue.utils.ad.Base;
import com.brisanor.aiyue.utils.ad.Splash;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public class SplashActivity extends BaseActivity {

    /**
     * True when ActivityStatusManager already held an activity at creation; the splash then just
     * finishes and returns to it instead of starting the main screen.
     */
    public boolean isResume = false;

    public ScheduledExecutorService mService = Executors.newSingleThreadScheduledExecutor();

    @BindView(R.id.splash_container)
    FrameLayout mContainer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFullScreen();
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);

        isResume = ActivityStatusManager.getInstance().getActivity() != null;

        // A link id from the intent wins over the stored "LinkId". When neither exists, Constant's
        // link id is left unchanged.
        String linkId = getIntent().getStringExtra("linkId");
        Constant.debugInfo("getIntent().getStringExtra.linkId: " + linkId);
        if(linkId != null) {
            Constant.setLinkId(linkId);
        } else {
            String linkIdOld = SharedPreUtils.getInstance().getString("LinkId");
            if(linkIdOld != null) {
                Constant.setLinkId(linkIdOld);
            }
        }

        Privacy privacy = new Privacy(this);
        // When the check returns false, onCreate stops here and no ad is loaded.
        if(!privacy.check()) {
            return;
        }

        showSplashAd();
    }

    public void showSplashAd() {
        // The splash ad is requested only after the SDK init callback runs.
        Ad.getInstance().initMediationAdSdk(getBaseContext(), () -> {
            Splash.getInstance().startShowAd(this, 0, new Base.ShowAdCallback<CSJSplashAd>() {
                @Override
                public void onSuccess(View view, CSJSplashAd cjsObject) {
                    cjsObject.showSplashView(mContainer);
                }

                @Override
                public void onClose() {
                    goToMainActivity();
                }

                @Override
                public void onFail(AdError err) {
                    // The interface's default onFail runs before moving on to the main screen.
                    Base.ShowAdCallback.super.onFail(err);
                    goToMainActivity();
                }
            });
            });
    }

    /**
     * 跳转到主页面
     */
    public final void goToMainActivity() {
        if(!isResume) {
            startActivity(new Intent(SplashActivity.this, MainXActivity.class));
            // Zero resources turn off the transition animation between the splash and the main
            // screen.
            overridePendingTransition(0, 0);
        }
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The null check makes a repeated call do nothing, because the executor is shut down and
        // cleared only once.
        if (mService != null) {
            mService.shutdown();
            mService = null;
        }
    }
}
