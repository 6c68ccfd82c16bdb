/*
 * An object exposed to a web page, whose JavaScript can call pageBack_java to finish the held
 * activity. These calls arrive on a WebView background thread, not the main thread.
 */
package com.brisanor.aiyue.utils;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import com.just.agentweb.AgentWeb;

import java.lang.ref.WeakReference;

public class JSBridge {

    public WeakReference mWeakActivity;
    public AgentWeb mWebView;

    public JSBridge(AgentWeb webView, WeakReference activity) {
        mWebView = webView;
        mWeakActivity = activity;
    }

    @JavascriptInterface	//一定要加，不然当前方法在JS端找不到哦
    public void pageBack_java(){
        ((Activity)mWeakActivity.get()).finish();
    }
}
