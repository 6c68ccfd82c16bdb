/*
 * Keeps one shared Context in a lazily created singleton; getContext returns null until setContext
 * has been called.
 */
package com.brisanor.aiyue.utils.brisanor_util;

import android.content.Context;

public class GlobalContext {

    public Context mContext;

    public static GlobalContext getInstance() {
        return LazyHolder.INSTANCE;
    }

    /**
     * The JVM initializes INSTANCE only on first use of this holder, once and thread-safely.
     */
    public static abstract class LazyHolder {
        public static final GlobalContext INSTANCE = new GlobalContext();
    }

    public Context getContext() {
        return mContext;
    }

    public void setContext(Context mContext) {
        this.mContext = mContext;
    }


}
