/*
 * Settings screen that opens two web pages, keeps a stored personalized-tracking switch, and
 * deletes the user's account. Deleting goes through a confirm dialog that is built in code on
 * first use and reused after that. Its confirm button calls logout, which creates a LoginRequest
 * on first use; that request's callback handles only request code 2, where it hides the loading
 * dialog and, on success, removes the stored auth token and restarts the main screen in a cleared
 * task. The borders in the dialog come from a grey layer placed over each view's background once
 * the view's size is known.
 */
package com.brisanor.aiyue.ui.activity.setting;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.button.MaterialButton;
import com.jinwen.azyfc.R;
import com.brisanor.aiyue.ui.activity.main.MainXActivity;
import com.brisanor.aiyue.ui.activity.webview.WebViewActivity;
import com.brisanor.aiyue.ui.base.BaseActivity;
import com.brisanor.aiyue.utils.Constant;
import com.brisanor.aiyue.utils.SharedPreUtils;
import com.brisanor.aiyue.utils.ad.Ad;
import com.brisanor.aiyue.utils.httputils.IHttpRequestCallBack;
import com.brisanor.aiyue.utils.httputils.LoginRequest;

public class SettingActivity extends BaseActivity {
    @BindView(R.id.setting_back)
    ImageView btnBack;

    @BindView(R.id.btn_logout)
    MaterialButton btnLogout;

    @BindView(R.id.mine_privacy)
    LinearLayout mLinerPrivacy;
    @BindView(R.id.mine_protocol)
    LinearLayout mLinerProtocol;

    /**
     * Mirrors the stored boolean under the key "PersonalizedTracking".
     */
    @BindView(R.id.personalized_tracking)
    SwitchCompat PersonalizedTracking;

    /**
     * Created by logoutConfirm on first use and kept, so the cancel button's listener can dismiss
     * the same instance.
     */
    public Dialog logoutConfirmDialog;

    /**
     * Stays null until the first logout, so the callback is built and registered once and reused
     * for later attempts.
     */
    public LoginRequest mRequest;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);

        Window window = getWindow();
        View decorView = window.getDecorView();
        // A light status bar draws dark icons, which stay readable on the white bar color set
        // next.
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        window.setStatusBarColor(getColor(R.color.white));

        // Privacy row passes type 1 and protocol row passes 0; goWebview maps these to pages.
        mLinerPrivacy.setOnClickListener(view -> goWebview(1));

        mLinerProtocol.setOnClickListener(view -> goWebview(0));

        btnBack.setOnClickListener(view -> finish());

        btnLogout.setOnClickListener(view -> {
            logoutConfirm();
        });


        // A missing key reads as true, so tracking counts as on until the user turns it off.
        PersonalizedTracking.setChecked(SharedPreUtils.getInstance().getBoolean("PersonalizedTracking", true));
        // A click listener runs only on user taps, so the setChecked above neither writes back nor
        // calls updateConfig; by the time it runs, isChecked already holds the new state, which is
        // stored before the ad config is updated.
        PersonalizedTracking.setOnClickListener(view -> {
            boolean isChecked = PersonalizedTracking.isChecked();
            SharedPreUtils.getInstance().putBoolean("PersonalizedTracking", isChecked);
            Ad.getInstance().updateConfig();
        });
    }

    /**
     * Type 1 opens the privacy page and 0 opens the user agreement, both passing url and title
     * extras; any other value starts nothing. setFlags replaces every flag on the intent with
     * NEW_TASK.
     */
    public final void goWebview(int type) {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        String url;
        if(type == 1) {
            url = "https://privacy.example/privacy_com.jinwen.azyfc.html";
            intent.putExtra("url", url);
            intent.putExtra("title","隐私协议");
            startActivity(intent);
        } else if(type == 0) {
            url = "https://privacy.example/protocol_com.jinwen.azyfc.html";
            intent.putExtra("url", url);
            intent.putExtra("title","用户协议");
            startActivity(intent);
        }
    }

    /**
     * The loading dialog shown here is hidden only in the request callback for code 2, on either
     * success or failure.
     */
    public final void logout() {
        showLoadingDialog("注销中...");
        if(mRequest == null) {
            initRequest();
        }
        mRequest.requestLogout();
    }

    /**
     * CLEAR_TASK together with NEW_TASK drops this activity and the whole back stack, so the main
     * screen starts with no stored token and nothing behind it.
     */
    public final void logoutSuccess() {
        SharedPreUtils.getInstance().remove("authToken");


        Intent intent = new Intent(this, MainXActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }


    /**
     * Callbacks for any request code other than 2 are ignored.
     */
    public final void initRequest () {
        mRequest = new LoginRequest();
        mRequest.setRequestCallback(new IHttpRequestCallBack() {
            @Override
            public void onSuccess(Object o, int requestCode) {
                // 2 is the logout request
                if (requestCode == 2) {
                    hideLoadingDialog();
                    Constant.toastMessage("注销成功");
                    logoutSuccess();
                }
            }

            @Override
            public void onFail(String msg, int requestCode) {
                if (requestCode == 2) {
                    hideLoadingDialog();
                    Constant.toastMessage(msg);
                }
            }
        });
    }

    /**
     * The first call builds the dialog and later calls show that same instance again.
     */
    public final void logoutConfirm() {
        if(logoutConfirmDialog == null) {
            Dialog dialog = new Dialog(this);
            dialog.create();
            dialog.setContentView(buildConfirmDialog());
            logoutConfirmDialog = dialog;
        }
        logoutConfirmDialog.show();
    }

    /**
     * Builds the dialog content: a white rounded vertical container holding a title, a warning
     * message and a row of two equal buttons. Padding values are raw pixels, and setTextSize takes
     * sp.
     */
    public final View buildConfirmDialog() {
        // 创建线性布局作为容器
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layout.setLayoutParams(layoutParams);
        layout.setPadding(0, 30, 0, 0);
        layout.setBackgroundColor(Color.WHITE);

        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(20);
        // This rounded drawable replaces the plain white color set just above.
        layout.setBackground(background);
        // Clipping to the outline of the rounded background keeps children from painting over its
        // corners.
        layout.setClipToOutline(true);

        TextView titleView = new TextView(this);
        titleView.setText("账号注销");
        titleView.setTextSize(20);
        titleView.setTextColor(Color.BLACK);
        titleView.setGravity(Gravity.CENTER);
        titleView.setPadding(50,0,50,0);
        layout.addView(titleView);

        TextView messageView = new TextView(this);
        messageView.setText("确定要注销账号吗？账号注销后所有的阅读记录和书架书籍等信息都将被删除！");
        messageView.setTextSize(14);
        messageView.setTextColor(Color.DKGRAY);
        messageView.setLineSpacing(1.2f, 1.2f);
        messageView.setPadding(50,50,50,50);
        layout.addView(messageView);

        // 创建按钮的线性布局
        LinearLayout buttonsLayout = new LinearLayout(this);
        buttonsLayout.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams buttonsLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        buttonsLayoutParams.gravity = Gravity.CENTER;
        buttonsLayout.setLayoutParams(buttonsLayoutParams);
        // The top border separates the button row from the message.
        addBorder(buttonsLayout, "top");

        // 创建按钮
        Button button1 = new Button(this);
        button1.setText("取消");
        button1.setBackgroundColor(Color.TRANSPARENT);
        button1.setOnClickListener(v -> {
            // The field is only assigned after this view is built, so the check guards a tap that
            // comes before assignment.
            if(logoutConfirmDialog!=null) {
                logoutConfirmDialog.dismiss();
            }
        });
        // A width of 0 with weight 0.5 on each button splits the row evenly; for example, a 600px
        // row gives each button 300px.
        LinearLayout.LayoutParams button1LayoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.5f);
        button1.setLayoutParams(button1LayoutParams);
        buttonsLayout.addView(button1);


        Button button2 = new Button(this);
        button2.setText("确定");
        button2.setTextColor(Color.RED);
        button2.setBackgroundColor(Color.TRANSPARENT);

        button2.setOnClickListener(v -> {
            logout();
        });
        LinearLayout.LayoutParams button2LayoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.5f);

        button2.setLayoutParams(button2LayoutParams);
        // The left border on the confirm button draws the divider between the two buttons. The
        // transparent color just set is a non-null background, so the line becomes layer 1.
        addBorder(button2, "left");
        buttonsLayout.addView(button2);

        // 将按钮布局添加到容器中
        layout.addView(buttonsLayout);

        return layout;
    }

    /**
     * Draws a 1px grey line on one edge of view by stacking a new layer over its current
     * background in a LayerDrawable. The layer would fill the whole view, and insets shrink it to
     * a strip on the chosen edge: "top", "bottom", "left" or "right".
     */
    public final void addBorder(View view, String position) {

        Drawable existingBackground = view.getBackground();
        GradientDrawable layer = new GradientDrawable();
        layer.setShape(GradientDrawable.RECTANGLE);
        // In ARGB the high byte is alpha, so this grey is about half transparent.
        layer.setColor(0x80CCCCCC); // 边框颜色
        // This sets only the intrinsic size; the drawn size comes from the insets set later.
        layer.setSize(0, 1); // 边框宽度设置为1px

        LayerDrawable layerDrawable;
        // base is the index of the line layer: 1 when an existing background sits under it at
        // index 0, otherwise 0.
        int base = 0;
        if (existingBackground != null) {
            layerDrawable = new LayerDrawable(new Drawable[]{existingBackground, layer});
            base = 1;
        } else {
            layerDrawable = new LayerDrawable(new Drawable[]{layer});
        }
        // The lambda needs an effectively final copy because base is reassigned above.
        int base2 = base;

        // 使用 post() 方法等待视图的大小被确定
        view.post(() -> {
            // Any other position string leaves the layer without insets, covering the whole view.
            switch (position) {
                case "top":
                    // For a 120px-high view the bottom inset is 119, leaving only the top pixel
                    // row.
                    layerDrawable.setLayerInset(base2, 0, 0, 0, view.getHeight() - 1);
                    break;
                case "bottom":
                    layerDrawable.setLayerInset(base2, 0, view.getHeight() - 1, 0, 0);
                    break;
                case "left":
                    // For a 300px-wide view the right inset is 299, leaving only the leftmost
                    // pixel column.
                    layerDrawable.setLayerInset(base2, 0, 0, view.getWidth() - 1, 0);
                    break;
                case "right":
                    layerDrawable.setLayerInset(base2, view.getWidth() - 1, 0, 0, 0);
                    break;
            }
            // Until this posted runnable runs, the view keeps its original background.
            view.setBackground(layerDrawable);
        });
    }
}
