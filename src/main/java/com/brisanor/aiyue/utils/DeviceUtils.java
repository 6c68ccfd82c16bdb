package com.brisanor.aiyue.utils;

import java.util.regex.Pattern;

public class DeviceUtils {

    /**
     * A mainland China mobile number: 11 digits, starting with 1 and then 3 to 9.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean isMobile(String number) {
        return number != null && MOBILE.matcher(number).matches();
    }

    /**
     * True when the server's version number is newer than the installed one.
     */
    public static boolean needUpgradeVersion(int netVersion, int localVersion) {
        return netVersion > localVersion;
    }
}
