// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk, not served by any registry): why a splash ad failed.
package com.bytedance.sdk.openadsdk;

public class CSJAdError {

    private final int mCode;
    private final String mMsg;

    public CSJAdError(int code, String msg) {
        mCode = code;
        mMsg = msg;
    }

    public int getCode() {
        return mCode;
    }

    public String getMsg() {
        return mMsg;
    }
}
