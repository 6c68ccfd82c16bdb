/*
 * Screen that shows a titled web page inside an AgentWeb view. onCreate binds the views and
 * creates the presenter, and only then builds the web view. The back image sends its clicks to the
 * presenter, which calls onRelease to finish. A JSBridge is exposed to the page, and the web
 * view's lifecycle follows the activity's.
 */
package com.brisanor.aiyue.ui.activity.ad;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jinwen.azyfc.R;
import com.just.agentweb.AgentWeb;
import com.brisanor.aiyue.ui.base.BaseActivity;
import com.brisanor.aiyue.utils.Constant;
import com.brisanor.aiyue.utils.JSBridge;
import com.brisanor.aiyue.utils.SharedPreUtils;

import java.lang.ref.WeakReference;

public class AdActivity extends BaseActivity implements IAdMVP$View {

    @BindView(R.id.ad_back)
    ImageView mImageBack;

    @BindView(R.id.ad_title)
    TextView mTextTitle;

    @BindView(R.id.ad_parent)
    LinearLayout mParent;

    public IAdMVP$Presenter mPresenter;

    public AgentWeb mWebView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setColorfulStatusBar(R.color.light_gray, true);
        setContentView(R.layout.activity_ad);
        ButterKnife.bind(this);
        // The presenter must exist before initView runs, because initView registers it as the back
        // image's click listener.
        mPresenter = new AdPresenter(this);

        initView();
    }

    private void initView() {
        mTextTitle.setText(getIntent().getStringExtra("title"));
        mImageBack.setOnClickListener(mPresenter);
        mWebView = AgentWeb.with(this).setAgentWebParent(mParent, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)).useDefaultIndicator().createAgentWeb().get();
        // The bridge gets the activity through a weak reference, so the bridge does not keep the
        // activity alive.
        JSBridge jsBridge = new JSBridge(mWebView, new WeakReference<>(this));
        // Page scripts reach the bridge under the name nativeApi.
        mWebView.getJsInterfaceHolder().addJavaObject("nativeApi", jsBridge);
        // The separator depends on the URL: "page" becomes "page?appId=..." while "page?a=1"
        // becomes "page?a=1&appId=...", followed by deviceId and the stored authToken.
        mWebView.getUrlLoader().loadUrl(getIntent().getStringExtra("url") + (getIntent().getStringExtra("url").contains("?") ? "&appId=" : "?appId=") + Constant.APP_ID + "&deviceId=" + Constant.getUUID() + "&authtoken=" + SharedPreUtils.getInstance().getString("authToken"));
    }

    @Override
    public void onResume() {
        mWebView.getWebLifeCycle().onResume();
        super.onResume();
        // Runs on every resume, after the web view has resumed, and notifies the page through its
        // onResume_cb function.
        mWebView.getJsAccessEntrace().quickCallJs("onResume_cb");
    }

    @Override
    public void onPause() {
        mWebView.getWebLifeCycle().onPause();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        mWebView.getWebLifeCycle().onDestroy();
        super.onDestroy();
    }

    @Override
    public void onRelease() {
        finish();
    }
}
