// Stand-in for Android_CN_OAID (com.github.gzuliyujiang.oaid, not served by any registry): the
// device's advertising-id service. This stand-in has no such service, so the OAID is empty.
package com.github.gzuliyujiang.oaid;

import android.content.Context;

public final class DeviceIdentifier {

    private DeviceIdentifier() {
    }

    /** The device's OAID; always "" here, as no OAID is supported. */
    public static String getOAID(Context context) {
        return "";
    }
}
