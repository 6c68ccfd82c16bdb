/*
 * Shows a centred version-check dialog with the release notes, a start button and, unless the
 * update is forced, a cancel button. Neither the back key nor an outside touch closes it. Start
 * passes the apk address to the listener and dismisses the dialog. Cancel records the choice, so
 * any later show call on this instance does nothing.
 */
package com.brisanor.aiyue.ui.component;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jinwen.azyfc.R;
import com.brisanor.aiyue.model.resp.VersionCheckResp;
import com.brisanor.aiyue.utils.ScreenUtils;

public class UpgradeDialog extends Dialog {

    public int DEFAULT_WIDTH;
    public int DEFAULT_HEIGHT;
    public VersionCheckResp.DataBean mDataBean;

    @BindView(R.id.upgrade_content)
    TextView mUpgradeContent;

    @BindView(R.id.upgrade_start)
    Button mUpgradeStart;

    @BindView(R.id.upgrade_cancel)
    Button mUpgradeCancel;

    /**
     * Optional; when it is null, the start button only dismisses the dialog.
     */
    public onUpgradeClickListener mListener;

    public UpgradeDialog(Context context, VersionCheckResp.DataBean dataBean) {
        this(context, ScreenUtils.dpToPx(240), ScreenUtils.dpToPx(280), dataBean);
    }

    public void setOnDialogClickListener(onUpgradeClickListener listener) {
        mListener = listener;
    }

    public UpgradeDialog(Context context, int width, int height, VersionCheckResp.DataBean dataBean) {
        super(context, R.style.MyDialog);
        DEFAULT_WIDTH = width;
        DEFAULT_HEIGHT = height;
        mDataBean = dataBean;
    }

    /**
     * The cancel button sets this and nothing resets it, so show stays a no-op for the rest of
     * this instance's life.
     */
    public boolean hasCancel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
        setContentView(R.layout.version_check);
        ButterKnife.bind(this);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        mUpgradeContent.setText(mDataBean.getRemark());
        // A forced update hides cancel, which leaves start as the only way to close the dialog.
        if (mDataBean.isForceUpdate()) {
            mUpgradeCancel.setVisibility(View.GONE);
        }
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = DEFAULT_WIDTH;
        params.height = DEFAULT_HEIGHT;
        params.gravity = Gravity.CENTER;
        getWindow().getDecorView().setLayoutParams(params);
        mUpgradeStart.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.startUpgrade(mDataBean.getApk());
            }
            dismiss();
        });

        mUpgradeCancel.setOnClickListener(v -> {
            hasCancel = true;
            dismiss();
        });
    }

    @Override
    public void show() {
        if (hasCancel)
            return;
        super.show();
    }

    public interface onUpgradeClickListener {
        public void startUpgrade(String serverUrl);
    }
}
