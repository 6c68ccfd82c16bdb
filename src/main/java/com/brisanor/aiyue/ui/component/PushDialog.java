/*
 * Shows a centred banner dialog built from a push response. Glide loads the response image into
 * the banner, and tapping it opens AdActivity with the response's name and url as the "title" and
 * "url" extras. The cancel area dismisses the dialog. The size comes from the constructors, and
 * the views and handlers are set up in onCreate through initView.
 */
package com.brisanor.aiyue.ui.component;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jinwen.azyfc.R;
import com.brisanor.aiyue.model.resp.PushResp;
import com.brisanor.aiyue.ui.activity.ad.AdActivity;
import com.brisanor.aiyue.utils.GlideApp;
import com.brisanor.aiyue.utils.ScreenUtils;

public class PushDialog extends Dialog {

    public int DEFAULT_HEIGHT;
    public int DEFAULT_WIDTH;

    //图片
    @BindView(R.id.push_banner)
    ImageView mImgBanner;

    //取消布局
    @BindView(R.id.push_cancel)
    FrameLayout mCancel;


    public PushResp mResp;


    /**
     * initView reads mResp, so a dialog built with the other constructor needs mResp set before it
     * is first shown.
     */
    public PushDialog(Context context, PushResp resp) {
        this(context, ScreenUtils.dpToPx(266), ScreenUtils.dpToPx(296));
        mResp = resp;
    }

    public PushDialog(Context context, int width, int height) {
        super(context, R.style.MyDialog);
        DEFAULT_HEIGHT = height;
        DEFAULT_WIDTH = width;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
        setContentView(R.layout.push_dialog);
        ButterKnife.bind(this);
        // The back key closes the dialog but an outside touch does not, which leaves the cancel
        // area as the on-screen way out.
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        initView();
    }

    public final void initView() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = DEFAULT_WIDTH;
        params.height = DEFAULT_HEIGHT;
        params.gravity = Gravity.CENTER;
        getWindow().getDecorView().setLayoutParams(params);

        mCancel.setOnClickListener(v -> {
            dismiss();
        });

        GlideApp.with(getContext()).load(mResp.getData().getImg()).into(mImgBanner);
        mImgBanner.setOnClickListener(v -> {
            Intent intent = new Intent(getContext(), AdActivity.class);
            // Starting an activity from a context that may not be an Activity requires a new task.
            // The dialog stays open after the tap.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("title", mResp.getData().getName());
            intent.putExtra("url", mResp.getData().getUrl());
            getContext().startActivity(intent);
        });


    }


}
