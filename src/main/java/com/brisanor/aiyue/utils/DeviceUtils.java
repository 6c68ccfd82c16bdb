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
     * A comparable number for an "x.y.z" version: each part counts up to 999, missing parts are 0,
     * so "1.2" (1002000) is newer than "1.1.10" (1001010).
     */
    public static int versionNumber(String version) {
        String[] parts = version.trim().split("\\.");
        int number = 0;
        for (int i = 0; i < 3; i++) {
            number = number * 1000 + (i < parts.length ? Integer.parseInt(parts[i].trim()) : 0);
        }
        return number;
    }

    /**
     * True when the server's version number is newer than the installed one.
     */
    public static boolean needUpgradeVersion(int netVersion, int localVersion) {
        return netVersion > localVersion;
    }
}
