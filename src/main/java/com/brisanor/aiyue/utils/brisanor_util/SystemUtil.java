package com.brisanor.aiyue.utils.brisanor_util;

import android.content.Context;
import android.os.Build;

public class SystemUtil {

    /**
     * The system HTTP agent, or one built from the device's release and model when it is not set.
     */
    public static String getUserAgent(Context context) {
        String agent = System.getProperty("http.agent");
        if (agent == null || agent.isEmpty()) {
            agent = "Dalvik/2.1.0 (Linux; U; Android " + Build.VERSION.RELEASE + "; " + Build.MODEL + ")";
        }
        return agent;
    }
}
