// Stand-in for NotchLib (com.smarx.notchlib, not served by any registry): lays a screen out
// into the display notch. This stand-in knows no notched device: there is nothing to do.
package com.smarx.notchlib;

import android.app.Activity;

public final class NotchScreenManager {

    private static final NotchScreenManager INSTANCE = new NotchScreenManager();

    private NotchScreenManager() {
    }

    public static NotchScreenManager getInstance() {
        return INSTANCE;
    }

    /** Lets the activity draw into the notch; with no notch, the window is left as it is. */
    public void setDisplayInNotch(Activity activity) {
    }
}
