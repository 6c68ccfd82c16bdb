/*
 * Shared base for the app's screens, holding one instance of each dialog type plus helpers for
 * window chrome. The show methods do nothing once the activity is destroyed. Most reuse the dialog
 * built on their first call, so arguments from later calls are dropped; the push and book dialogs
 * are rebuilt whenever a different PushResp object is passed. The upgrade and progress dialogs
 * share isForceUpdate, which showUpgradeDialog sets and the first showProgressDialog reads.
 * onDestroy unregisters the battery receiver when one was registered.
 */
package com.brisanor.aiyue.ui.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.smarx.notchlib.NotchScreenManager;
import com.brisanor.aiyue.model.resp.PushResp;
import com.brisanor.aiyue.model.resp.VersionCheckResp;
import com.brisanor.aiyue.ui.component.BookDialog;
import com.brisanor.aiyue.ui.component.ProgressDialog;
import com.brisanor.aiyue.ui.component.PushDialog;
import com.brisanor.aiyue.ui.component.UpgradeDialog;
import com.brisanor.aiyue.ui.dialog.AdviceDialog;
import com.brisanor.aiyue.ui.dialog.LoadingDialog;
import com.brisanor.aiyue.ui.dialog.RecommendDialog;

/**
 * Base activity with shared helpers. It creates each dialog lazily and then reuses it (a push
 * dialog only for the same push), and it also handles system bars, window brightness, event-bus
 * listeners and a battery/time receiver.
 */
public abstract class BaseActivity extends AppCompatActivity {
    public LoadingDialog mLoadingDialog;
    public ProgressDialog mProgressDialog;
    public UpgradeDialog mUpgradeDialog;
    public PushDialog mPushDialog;
    public BookDialog mBookDialog;
    public RecommendDialog mRecommendDialog;
    public AdviceDialog mAdviceDialog;

    public RecommendDialog getRecommendDialog() {
        return mRecommendDialog;
    }

    /**
     * Read only when the progress dialog is first created, so showUpgradeDialog has to run before
     * the first showProgressDialog call for this flag to take effect.
     */
    public boolean isForceUpdate;
    public BroadcastReceiver mBatteryReceiver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before super.onCreate and before any content is set;
        // requesting one later throws an AndroidRuntimeException.
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        super.onCreate(savedInstanceState);
    }

    public void showLoadingDialog(String text) {
        if (isDestroyed()) {
            return;
        }
        if (mLoadingDialog == null) {
            // The text is used only here, at first creation; later calls with other text show the
            // first text again.
            mLoadingDialog = new LoadingDialog(this, text);
        }
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    public void hideLoadingDialog() {
        if (mLoadingDialog != null) {
            // The dialog is dismissed but kept, so the next showLoadingDialog reuses it.
            mLoadingDialog.dismiss();
        }
    }

    /**
     * The operation and the cover path are fixed at first creation. Later arguments are ignored.
     */
    public void showAdviceDialog(AdviceDialog.IBookshelfOperation operation,String coverPath) {
        if (isDestroyed()) {
            return;
        }
        if (mAdviceDialog == null) {
            mAdviceDialog = new AdviceDialog(this,operation,coverPath);
        }
        if (!mAdviceDialog.isShowing()) {
            mAdviceDialog.show();
        }
    }

    public void showRecommendDialog(int novelId) {
        if (isDestroyed()) {
            return;
        }
        if (mRecommendDialog == null) {
            // novelId is fixed at creation, so a later call for another novel shows the first
            // novel's dialog.
            mRecommendDialog = new RecommendDialog(this, novelId);
        }
        if (!mRecommendDialog.isShowing()) {
            mRecommendDialog.show();
        }
    }

    public void showProgressDialog() {
        if (isDestroyed()) {
            return;
        }
        if (mProgressDialog == null) {
            // The current isForceUpdate value is passed in once; later upgrade checks do not
            // change an existing progress dialog.
            mProgressDialog = new ProgressDialog(this, isForceUpdate);
        }
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    public void showPushDialog(PushResp pushResp) {
        if (isDestroyed()) {
            return;
        }
        // The check compares object identity, so an equal but new PushResp still replaces the
        // dialog; the old one is dismissed first so it does not stay on screen under the new one.
        if (mPushDialog == null || mPushDialog.mResp != pushResp) {
            if (mPushDialog != null) mPushDialog.dismiss();
            mPushDialog = new PushDialog(this,pushResp);
        }
        if (!mPushDialog.isShowing()) {
            mPushDialog.show();
        }
    }

    public void showBookDialog(PushResp pushResp) {
        if (isDestroyed()) {
            return;
        }
        // Same identity rule as showPushDialog, kept separately for the book dialog.
        if (mBookDialog == null || mBookDialog.mResp != pushResp) {
            if (mBookDialog != null) mBookDialog.dismiss();
            mBookDialog = new BookDialog(this,pushResp);
        }
        if (!mBookDialog.isShowing()) {
            mBookDialog.show();
        }
    }

    public void setFullScreen() {
        // Order matters: hideBottomUIMenu replaces the whole system UI flag set, so the flags
        // OR'ed in by fullScreenAfterP are dropped; only the cutout mode or window flag set by
        // that method stays.
        fullScreenAfterP();
        hideBottomUIMenu();
    }

    /**
     * 安卓 9 以上全屏适配
     */
    public void fullScreenAfterP() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
            // The existing flags are kept and the fullscreen flags are OR'ed in.
            int flag = getWindow().getDecorView().getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
            getWindow().getDecorView().setSystemUiVisibility(flag);
        } else {
            // From Android 8 up to Android 9 the notch library handles display cutouts; older
            // versions only get the window fullscreen flag.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotchScreenManager.getInstance().setDisplayInNotch(this);
            } else {
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }
    }

    public void hideNavKey() {
        // This replaces all current system UI flags, so fullscreen or layout flags set earlier are
        // cleared.
        int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        getWindow().getDecorView().setSystemUiVisibility(uiOptions);
    }

    public void updateProgress(int progress) {
        // Progress values are dropped while the progress dialog is not showing.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.updateProgress(progress);
        }
    }

    public void showUpgradeDialog(VersionCheckResp.DataBean versionBean, UpgradeDialog.onUpgradeClickListener onUpgradeClickListener) {
        isForceUpdate = versionBean.isForceUpdate();
        // versionBean is used only for the first dialog; later calls update isForceUpdate and the
        // click listener but not the version details shown.
        if (mUpgradeDialog == null) {
            mUpgradeDialog = new UpgradeDialog(this, versionBean);
        }
        // The upgrade prompt is not shown over a progress dialog that is on screen, and the
        // listener is replaced only when the dialog is about to be shown.
        if (!mUpgradeDialog.isShowing() && (mProgressDialog == null || !mProgressDialog.isShowing())) {
            mUpgradeDialog.setOnDialogClickListener(onUpgradeClickListener);
            mUpgradeDialog.show();
        }
    }

    public void setTransparentStatusBar() {
        Window window = getWindow();
        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    public void setColorfulStatusBar(int color, boolean isDark) {
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // color is a color resource id resolved here, not an ARGB value.
        window.setStatusBarColor(ContextCompat.getColor(this, color));
        if (isDark) {
            // When isDark is true, every other system UI flag is replaced by the light-status-bar
            // flag (dark icons); when false, the existing flags are left unchanged, including any
            // earlier light flag.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    public void hideBottomUIMenu() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
    }

    public int getScreenBrightness() {
        // Reads the system brightness setting, normally 0 to 255, and falls back to 125 when the
        // setting is absent.
        return Settings.System.getInt(getContentResolver(),
                Settings.System.SCREEN_BRIGHTNESS, 125);
    }

    public void setWindowBrightness(int brightness) {
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Maps 0–255 onto the window's 0.0–1.0 scale; e.g. 128 gives about 0.50 and 255 gives 1.0.
        layoutParams.screenBrightness = brightness / 255.0f;
        window.setAttributes(layoutParams);
    }

    public void setWindowBrightnessFollowSystem() {
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // This fixes the window at the current system value as an override; e.g. the 125 fallback
        // becomes about 0.49, and later system changes are not followed until this is called
        // again.
        layoutParams.screenBrightness = getScreenBrightness() / 255.0f;
        window.setAttributes(layoutParams);
    }

    public void addEventListener(String eventName, Observer observer) {
        // With the activity as lifecycle owner, the observer gets events only while the activity
        // is active and is removed when it is destroyed.
        LiveEventBus.get(eventName).observe(this, observer);
    }

    public void sendEvent(String eventName, Object objectEvent) {
        LiveEventBus.get(eventName).post(objectEvent);
    }

    public interface IBatteryReceiverListener {
        void updateBatteryLevel(int level);

        void updateTime();
    }

    public void registerBatteryReceiver(final IBatteryReceiverListener listener) {
        mBatteryReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if (action.equals(Intent.ACTION_BATTERY_CHANGED)) {
                    if (listener != null) {
                        /*当前剩余电池容量的等级*/
                        int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
                        listener.updateBatteryLevel(level);
                    }
                } else if (action.equals(Intent.ACTION_TIME_TICK)) {
                    if (listener != null) {
                        listener.updateTime();
                    }
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        // ACTION_BATTERY_CHANGED is sticky, so registering delivers the current level at once;
        // ACTION_TIME_TICK arrives every minute and reaches only receivers registered in code like
        // this one.
        filter.addAction(Intent.ACTION_BATTERY_CHANGED);
        filter.addAction(Intent.ACTION_TIME_TICK);
        registerReceiver(mBatteryReceiver, filter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mBatteryReceiver != null) {
            // Unregistering here keeps the receiver from outliving the activity; this step is
            // skipped when registerBatteryReceiver was never called.
            unregisterReceiver(mBatteryReceiver);
        }
    }
}
