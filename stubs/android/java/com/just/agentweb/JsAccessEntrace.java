// Stand-in for AgentWeb (com.just.agentweb, not served by any registry): calls the page's JavaScript.
package com.just.agentweb;

public interface JsAccessEntrace {

    /** Calls the global JS function method with the params as string arguments. */
    void quickCallJs(String method, String... params);
}
