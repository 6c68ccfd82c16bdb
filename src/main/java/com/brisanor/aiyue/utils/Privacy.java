/*
 * Shows a privacy consent dialog until the user agrees and stores that choice in SharedPreUtils
 * under "AGREE". check() returns the stored flag and opens the dialog when the flag is false. The
 * dialog view is built in code from an asset text containing two clickable titles that open
 * WebViewActivity. Agreeing stores true and calls SplashActivity.showSplashAd, so the Activity
 * passed in must be a SplashActivity. Disagreeing ends the process.
 */
package com.brisanor.aiyue.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.jinwen.azyfc.R;
import com.brisanor.aiyue.ui.activity.splash.SplashActivity;
import com.brisanor.aiyue.ui.activity.webview.WebViewActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class Privacy {

    /**
     * Serves as the dialog and view context, the source of assets and strings, the starter of the
     * web pages, and the SplashActivity that is cast on agreement.
     */
    public final Activity context;
    /**
     * Stays null until showPrivacy runs; onClickAgree dismisses it without a null check.
     */
    public Dialog dialog;



    public Privacy(Activity context) {
        this.context = context;
    }

    public boolean check() {
        // Returns the value read before any dialog is shown, so on the first run the caller gets
        // false and the flow continues later through the agree button.
        boolean agree = SharedPreUtils.getInstance().getBoolean("AGREE", false);
        if (!agree) {
            showPrivacy();
        }
        return agree;
    }



    // **********************************************************************************************
    // ********************************************* 使用系统 dialog *******************************
    // **********************************************************************************************

    public final void showPrivacy() {

        // 用代码构建对话框
        View dialogView = buildView();

        // show() both creates and displays the dialog, so its window exists for the sizing step
        // that follows.
        dialog = new AlertDialog.Builder(context)
                .setView(dialogView)
                .show();

        // With cancelable false, the back key and outside taps cannot close the dialog; only the
        // two buttons can.
        dialog.setCancelable(false);

        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            // The dialog takes 90% of the screen width: a 1080 px wide screen gives 972 px.
            params.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.9);
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(window.getAttributes());
        }
    }

    public final View buildView() {
        LinearLayout llRoot = new LinearLayout(context);
        llRoot.setOrientation(LinearLayout.VERTICAL);
        llRoot.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        llRoot.setPadding(0, 30, 0, 0);
        llRoot.setBackgroundColor(Color.WHITE);
        // 创建GradientDrawable背景
        GradientDrawable bgShape = new GradientDrawable();
        bgShape.setColor(Color.WHITE); // 设置背景颜色
        bgShape.setCornerRadius(20f);    // 设置圆角
        llRoot.setBackground(bgShape);
        // Clipping to the outline keeps child views inside the rounded corners of the background
        // drawable.
        llRoot.setClipToOutline(true);

        // 标题
        TextView titleView = new TextView(context);
        titleView.setText("隐私政策授权提示");
        titleView.setTextSize(20);
        titleView.setTextColor(Color.BLACK);
        titleView.setGravity(Gravity.CENTER);
        titleView.setPadding(50, 0, 50, 0);
        llRoot.addView(titleView);

        // 内容
        TextView contentView = new TextView(context);
        contentView.setText(loadPrivacyText());
        contentView.setTextSize(14);
        contentView.setTextColor(Color.DKGRAY);
        contentView.setLineSpacing(1.2f, 1.2f);
        contentView.setPadding(50, 50, 50, 0);
        llRoot.addView(contentView);

        // 可点击链接
        SpannableString spannableString = new SpannableString(contentView.getText());
        addClickableSpan(spannableString, "《用户协议》", this::showUserAgreement);
        addClickableSpan(spannableString, "《隐私政策》", this::showPrivacyPolicy);
        contentView.setText(spannableString);
        contentView.setMovementMethod(LinkMovementMethod.getInstance());

        // 按钮部分
        LinearLayout llButtons = new LinearLayout(context);
        llButtons.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER; // 确保整个横向布局居中
        llButtons.setLayoutParams(params);
        addBorder(llButtons, "top");

        Button btnDisagree = new Button(context);
        btnDisagree.setText("暂不同意");
        btnDisagree.setTextColor(Color.RED);
        btnDisagree.setBackgroundColor(Color.TRANSPARENT);
        btnDisagree.setOnClickListener(v -> onClickDisagree());
        // A width of 0 with a weight of 0.5 on each button splits the row into two equal halves.
        btnDisagree.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 0.5f));
        llButtons.addView(btnDisagree);

        Button btnAgree = new Button(context);
        btnAgree.setText("同意并进入");
        btnAgree.setTextColor(context.getColor(R.color.loadingColor));
        btnAgree.setBackgroundColor(Color.TRANSPARENT);
        btnAgree.setOnClickListener(v -> {
            onClickAgree();
            if (dialog != null) {
                dialog.dismiss();
            }
        });
        btnAgree.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 0.5f));
        // A left border on the second button draws the divider between the two buttons.
        addBorder(btnAgree, "left");
        llButtons.addView(btnAgree);

        llRoot.addView(llButtons);

        return llRoot;
    }

    /**
     * Layers a 1 px translucent grey strip over the view's existing background on the chosen side.
     * The inset depends on the view's size, so it is applied in post() after layout. An
     * unrecognised side applies no inset, and the strip then covers the whole view.
     */
    public final void addBorder(View view, String where) {
        Drawable originalBackground = view.getBackground(); // 获取原始背景
        GradientDrawable borderDrawable = new GradientDrawable();
        borderDrawable.setShape(GradientDrawable.RECTANGLE);
        borderDrawable.setColor(0x80CCCCCC); // 设置边框颜色和透明度
        borderDrawable.setSize(0, 1);        // 设置边框宽度

        final LayerDrawable layerDrawable;
        final int borderLayerIndex;

        if (originalBackground != null) {
            layerDrawable = new LayerDrawable(new Drawable[]{originalBackground, borderDrawable});
            borderLayerIndex = 1;
        } else {
            layerDrawable = new LayerDrawable(new Drawable[]{borderDrawable});
            borderLayerIndex = 0;
        }

        view.post(() -> {
            switch (where) {
                case "top":
                    // Insetting the bottom by height - 1 leaves a 1 px strip at the top; a row 120
                    // px tall gets a bottom inset of 119.
                    layerDrawable.setLayerInset(borderLayerIndex, 0, 0, 0, view.getHeight() - 1);
                    break;
                case "left":
                    layerDrawable.setLayerInset(borderLayerIndex, 0, 0, view.getWidth() - 1, 0);
                    break;
                case "right":
                    layerDrawable.setLayerInset(borderLayerIndex, view.getWidth() - 1, 0, 0, 0);
                    break;
                case "bottom":
                    layerDrawable.setLayerInset(borderLayerIndex, 0, view.getHeight() - 1, 0, 0);
                    break;
            }
            view.setBackground(layerDrawable);
        });
    }

    public final void onClickAgree() {
        dialog.dismiss();
        // The flag is saved before the ad is shown, so later calls to check() return true and no
        // dialog appears.
        SharedPreUtils.getInstance().putBoolean("AGREE", true);
        ((SplashActivity) context).showSplashAd();
    }

    public final void onClickDisagree() {
        System.exit(0);
    }

    /**
     * Each asset line is indented with two full-width spaces, and the fixed name in it is replaced
     * with the app_name string. If the asset cannot be read, the fallback sentence still contains
     * both titles, so the clickable spans can still be attached.
     */
    public final String loadPrivacyText() {
        StringBuilder sb = new StringBuilder();
        try {
            InputStream is = context.getAssets().open("PrivacyDialog.txt");
            BufferedReader br = new BufferedReader(new InputStreamReader(is));
            String line;
            while ((line = br.readLine()) != null) {
                sb.append("　　").append(line.replace("爱阅", context.getString(R.string.app_name))).append("\n");
            }
            br.close();
        } catch (IOException e) {
            sb.append("请务必审慎阅读并理解《用户协议》和《隐私政策》各条款。");
        }
        return sb.toString();
    }

    public final void addClickableSpan(SpannableString spannableString, String clickableText, Runnable onClick) {
        // Only the first occurrence is made clickable; if the text does not contain the title, no
        // span is added.
        int start = spannableString.toString().indexOf(clickableText);
        if (start >= 0) {
            int end = start + clickableText.length();
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    onClick.run();
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    public final void showUserAgreement() {
        // WebViewActivity receives the page address and the screen title through the "url" and
        // "title" extras.
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", "https://privacy.example/protocol.html");
        intent.putExtra("title", "用户协议");
        context.startActivity(intent);
    }

    public final void showPrivacyPolicy() {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", "https://privacy.example/privacy.html");
        intent.putExtra("title", "隐私协议");
        context.startActivity(intent);
    }

    // **********************************************************************************************
    // ******************************************** END 使用系统 dialog ******************************
    // **********************************************************************************************

}
