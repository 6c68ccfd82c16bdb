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
     * True when the server's version is newer than the installed one, compared part by part
     * ("2.0" is newer than "1.1.1"; a missing part counts as 0).
     */
    public static boolean needUpgradeVersion(String netVersion, String localVersion) {
        String[] net = netVersion.split("\\.");
        String[] local = localVersion.split("\\.");
        for (int i = 0; i < Math.max(net.length, local.length); i++) {
            int netPart = i < net.length ? Integer.parseInt(net[i]) : 0;
            int localPart = i < local.length ? Integer.parseInt(local[i]) : 0;
            if (netPart != localPart) return netPart > localPart;
        }
        return false;
    }
}
