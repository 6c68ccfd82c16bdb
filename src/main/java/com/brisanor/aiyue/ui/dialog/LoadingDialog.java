/*
 * Shows a dialog with a looping animation and a status text, which the user cannot close by back
 * press or an outside touch. The text is fixed by the constructor. The animation starts when the
 * dialog is created and stops when its window is detached, so dismissing the dialog also stops it.
 */
package com.brisanor.aiyue.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jinwen.azyfc.R;
import com.ldoublem.loadingviewlib.view.LVBlock;

/**
 * 加载框
 */
public class LoadingDialog extends Dialog {

    /**
     * 加载动画
     */
    @BindView(R.id.loading_anim)
    LVBlock mEatBeansAnim;
    /**
     * 加载说明
     */
    @BindView(R.id.loading_status)
    TextView mTextView;
    public String mInitText;

    public LoadingDialog(Context context, String mInitText) {
        super(context, R.style.MyDialog);
        this.mInitText = mInitText;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_loading);
        ButterKnife.bind(this);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        // The animation keeps running until onDetachedFromWindow stops it.
        mEatBeansAnim.startAnim(1000);
        mTextView.setText(mInitText);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mEatBeansAnim.stopAnim();
    }


}
