// Stand-in for AgentWeb (com.just.agentweb, not served by any registry): hands Java objects to
// the page's JavaScript.
package com.just.agentweb;

public interface JsInterfaceHolder {

    /** Makes the object's @JavascriptInterface methods callable from JS as window.<name>. */
    JsInterfaceHolder addJavaObject(String name, Object object);
}
