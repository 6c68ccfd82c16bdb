/*
 * Shows the phone login screen and exposes it to MobilePresenter through the view interface.
 * onCreate inflates the layout, binds the views and creates the presenter. It then wires the back
 * button, send button and text field to the presenter, so user actions on these controls go to it.
 * The presenter calls back to toggle the send button, switch the screen from number entry to code
 * entry, update the resend countdown and close the activity.
 */
package com.brisanor.aiyue.ui.activity.mobile;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jinwen.azyfc.R;
import com.brisanor.aiyue.ui.base.BaseActivity;

public class MobileActivity extends BaseActivity implements IMobileMVP$View {

    @BindView(R.id.mobile_back)  ImageView mImageBack;
    @BindView(R.id.mobile_edit)  EditText  mEditMobile;
    @BindView(R.id.mobile_send)  Button    mButtonSend;
    @BindView(R.id.mobile_title) TextView  mTextTitle;
    @BindView(R.id.mobile_subtitle) TextView  mTextSubTitle;
    @BindView(R.id.mobile_resend) TextView  mTextResend;

    public IMobileMVP$Presenter mPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setColorfulStatusBar(R.color.light_gray, true);
        setContentView(R.layout.activity_mobile);
        // Binding must follow setContentView, since the views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);
        mPresenter = new MobilePresenter(this);
        // The presenter is created before initView because the listeners registered there are the
        // presenter itself.
        initView();
    }

    private void initView() {
        mImageBack.setOnClickListener(mPresenter);
        mButtonSend.setOnClickListener(mPresenter);
        mEditMobile.addTextChangedListener(mPresenter);
    }

    @Override
    public void onRelease() {
        finish();
    }

    @Override
    public void changeButtonStatus(boolean isActive) {
        if (isDestroyed()) return;
        mButtonSend.setBackgroundResource(isActive ? R.drawable.send_code_en : R.drawable.send_code_dis);
        mButtonSend.setEnabled(isActive);
        mButtonSend.setClickable(isActive);
    }

    @Override
    public String getMobileNumber() {
        return mEditMobile.getText().toString();
    }

    @Override
    public void enterReceiverMode(String mobile) {
        mTextTitle.setText("请输入短信验证码");
        mTextSubTitle.setText(String.format("短信已发送至: +86 %s", mobile));
        // Clearing the field fires onTextChanged, which the presenter ignores because it has
        // already set receive mode; the lines below re-enable the send button that the presenter
        // disabled just before.
        mEditMobile.setText("");
        mEditMobile.setHint("请输入短信验证码");
        mButtonSend.setText("登录");
        mTextResend.setVisibility(View.VISIBLE);
        mTextResend.setText("重新发送(" + "60s" + ")");
        mButtonSend.setEnabled(true);
        mButtonSend.setClickable(true);
        mButtonSend.setBackgroundResource(R.drawable.send_code_en);
    }

    @Override
    public void changeSendingText(boolean isSend, int time) {
        // Countdown messages may still arrive after the activity finishes, so the guard returns
        // early then.
        if (isDestroyed()) return;
        // isSend true means the countdown ended, so the resend label turns green and clickable;
        // otherwise it shows the seconds left (time 45 shows 45s), and the listener is removed so
        // taps do nothing.
        if (isSend) {
            mTextResend.setTextColor(getResources().getColor(R.color.light_green));
            mTextResend.setText("重新发送");
            mTextResend.setOnClickListener(mPresenter);
        } else {
            mTextResend.setTextColor(getResources().getColor(R.color.gray_heavy));
            mTextResend.setText(String.format("重新发送(%ss)", time));
            mTextResend.setOnClickListener(null);
        }
    }
}
