// Stand-in for AgentWeb (com.just.agentweb, not served by any registry): lets the WebView follow
// the activity's lifecycle.
package com.just.agentweb;

public interface WebLifeCycle {

    void onResume();

    void onPause();

    void onDestroy();
}
