// Stand-in for Android_CN_OAID (com.github.gzuliyujiang.oaid, not served by any registry): the
// device's advertising-id service. This stand-in has no such service: OAID is not supported.
package com.github.gzuliyujiang.oaid;

import android.content.Context;

public final class DeviceID {

    private DeviceID() {
    }

    /** Whether the device offers an OAID; never, here. */
    public static boolean supportedOAID(Context context) {
        return false;
    }
}
