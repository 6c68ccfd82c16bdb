/*
 * Shows a centred, fixed-size download dialog with a progress bar and a percentage label, and
 * switches the label to an installing message once progress reaches 100. The constructors only
 * store the size and the force-update flag. onCreate, which runs when the dialog is first shown,
 * applies them and binds the views that updateProgress writes to.
 */
package com.brisanor.aiyue.ui.component;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jinwen.azyfc.R;
import com.brisanor.aiyue.utils.ScreenUtils;

public class ProgressDialog extends Dialog {

    public int DEFAULT_HEIGHT;
    public int DEFAULT_WIDTH;

    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;

    @BindView(R.id.progress_num)
    TextView mTextProgress;

    public boolean isForceUpdate;

    public ProgressDialog(Context context, boolean isForceUpdate) {
        this(context, ScreenUtils.dpToPx(250), ScreenUtils.dpToPx(120));
        // Set after the delegated constructor returns but before onCreate reads it; the
        // three-argument constructor leaves it false, so that dialog stays cancellable.
        this.isForceUpdate = isForceUpdate;
    }

    public ProgressDialog(Context context, int width, int height) {
        super(context, R.style.MyDialog);
        DEFAULT_HEIGHT = height;
        DEFAULT_WIDTH = width;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
        setContentView(R.layout.progress_dialog);
        ButterKnife.bind(this);
        // A forced update blocks both the back key and outside touches, so the user cannot dismiss
        // the dialog.
        setCancelable(!isForceUpdate);
        setCanceledOnTouchOutside(!isForceUpdate);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = DEFAULT_WIDTH;
        params.height = DEFAULT_HEIGHT;
        params.gravity = Gravity.CENTER_VERTICAL;
        getWindow().getDecorView().setLayoutParams(params);
        mProgressBar.setProgress(0);
        mTextProgress.setText("下载进度: " + 0 + "%");
    }


    /**
     * Call only after the dialog has been shown, because the views are bound in onCreate. Only a
     * value of exactly 100 replaces the percentage; for one device brand, matched
     * case-insensitively, the message also carries an installation warning.
     */
    public void updateProgress(int progress) {
        mTextProgress.setText(String.format("下载进度: %s%%", progress));
        mProgressBar.setProgress(progress);
        if (progress == 100) {
            if (Build.BRAND.equalsIgnoreCase("xiaomi")) {
                mTextProgress.setText("正在安装,检测到当前手机为小米手机，注意安装前请关闭MIUI优化，否则安装可能失败");
            } else {
                mTextProgress.setText("正在安装...");
            }
        }
    }

}
