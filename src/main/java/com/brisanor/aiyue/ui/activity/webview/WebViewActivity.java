/*
 * Hosts one AgentWeb page in the activity. onCreate binds the three views, sets the title, makes
 * the back button finish the activity, builds an AgentWeb view that fills mParent, and loads the
 * intent's "url". The resume, pause and destroy callbacks pass to AgentWeb's web lifecycle before
 * the superclass runs, so they depend on mWebView having been built in onCreate.
 */
package com.brisanor.aiyue.ui.activity.webview;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jinwen.azyfc.R;
import com.just.agentweb.AgentWeb;
import com.brisanor.aiyue.ui.base.BaseActivity;

/**
 * Shows the page at extra "url" under the optional extra "title", with a back button, as
 * AdActivity does but without the app's query parameters or the JS bridge.
 */
public class WebViewActivity extends BaseActivity {

    @BindView(R.id.webview_back)
    ImageView mImageBack;

    @BindView(R.id.webview_title)
    TextView mTextTitle;

    @BindView(R.id.webview_parent)
    LinearLayout mParent;

    public AgentWeb mWebView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setColorfulStatusBar(R.color.light_gray, true);
        setContentView(R.layout.activity_webview);
        // Binding must come after setContentView, because each required lookup searches the
        // inflated layout and throws when a view is missing.
        ButterKnife.bind(this);

        String title = getIntent().getStringExtra("title");
        mTextTitle.setText(title == null ? "" : title);
        mImageBack.setOnClickListener(v -> finish());
        mWebView = AgentWeb.with(this).setAgentWebParent(mParent, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)).useDefaultIndicator().createAgentWeb().get();
        mWebView.getUrlLoader().loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void onResume() {
        // The page is resumed before the superclass, and the pause and destroy callbacks below
        // keep the same order.
        mWebView.getWebLifeCycle().onResume();
        super.onResume();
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
}
