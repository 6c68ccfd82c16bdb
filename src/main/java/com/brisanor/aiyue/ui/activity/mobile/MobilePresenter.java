/*
 * Drives the phone login flow between the activity and MobileModel. Typing a valid number stores
 * it and enables the send button. Tapping send or resend switches to receive mode, requests an SMS
 * code, turns the screen into code entry and starts a one-second countdown. In receive mode the
 * field holds the code, and send submits the login. The countdown runs on a single-thread
 * scheduled executor and posts messages to a main-thread Handler, and the two share mTime.
 */
package com.brisanor.aiyue.ui.activity.mobile;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.view.View;

import com.jinwen.azyfc.R;
import com.brisanor.aiyue.ui.base.BaseActivity;
import com.brisanor.aiyue.utils.Constant;
import com.brisanor.aiyue.utils.DeviceUtils;
import com.brisanor.aiyue.utils.brisanor_util.GlobalContext;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class MobilePresenter implements IMobileMVP$Presenter {

    /**
     * Set to true when a code is first sent and never reset here, so text changes stop validating
     * and send means login.
     */
    public boolean isReceiveMode;
    public final IMobileMVP$View mView;
    public final MobileModel mModel;

    public MobilePresenter(IMobileMVP$View view) {
        mView = view;
        mModel = new MobileModel(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (isReceiveMode) return;
        String mobile = s.toString();
        if (DeviceUtils.isMobile(mobile)) {
            mModel.storeMobile(mobile);
        }
        // The button follows validity on each keystroke, but only valid numbers are stored, so the
        // last valid number remains after a later invalid edit.
        mView.changeButtonStatus(DeviceUtils.isMobile(mobile));
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mobile_back:
                mView.onRelease();
                break;
            case R.id.mobile_send:
                if (isReceiveMode) {
                    String code = mView.getMobileNumber();
                    if (code.isEmpty()) {
                        Constant.toastMessage(GlobalContext.getInstance().getContext(), "验证码不能为空");
                        return;
                    }
                    // getMobileNumber returns the field text, which in receive mode is the typed
                    // code.
                    mModel.login(mView.getMobileNumber());
                } else {
                    sendSmsCode();
                }
                break;
            case R.id.mobile_resend:
                sendSmsCode();
                break;
        }
    }

    public final void sendSmsCode() {
        isReceiveMode = true;
        mTime = 60;
        mView.changeButtonStatus(false);
        mModel.fetchVertifyCode();
        mView.enterReceiverMode(mModel.getStoreMobile());
        // Any earlier executor is shut down and replaced, so a resend restarts the count from 60.
        if (mExecutor == null) {
            mExecutor = new ScheduledThreadPoolExecutor(1);
        } else {
            mExecutor.shutdown();
            mExecutor = new ScheduledThreadPoolExecutor(1);
        }
        mExecutor.scheduleWithFixedDelay(() -> {
            if (mExecutor.isShutdown()) {
                return;
            }
            // Ticks start immediately: messages carry 60, 59 and so on down to 1, about a second
            // apart. At 0 the ending message is sent and the executor stops, roughly 60 seconds
            // after sending.
            if (mTime != 0) {
                Message message = Message.obtain();
                message.what = TIMER_COUNTING;
                message.arg1 = mTime;
                mHandler.sendMessage(message);
            } else {
                Message message = Message.obtain();
                message.what = TIMER_ENDING;
                mHandler.sendMessage(message);
                mExecutor.shutdown();
            }
            mTime--;
        }, 0, 1, TimeUnit.SECONDS);
    }

    public final int TIMER_COUNTING = 1;
    public final int TIMER_ENDING = 2;

    public ScheduledExecutorService mExecutor;
    public int mTime;
    @SuppressLint("HandlerLeak")
    public final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case TIMER_COUNTING:
                    mView.changeSendingText(false, msg.arg1);
                    break;
                case TIMER_ENDING:
                    mView.changeSendingText(true, 0);
                    break;
            }
        }
    };

    @Override
    public void notifyBindingSuccess() {
        // The cast requires the view to be a BaseActivity, which MobileActivity is.
        mView.onRelease();
        ((BaseActivity) mView).sendEvent("refresh_user", null);
    }
}
