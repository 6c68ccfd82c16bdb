// Stand-in for the VasDolly helper (com.tencent.vasdolly.helper, not served by any registry):
// reads the channel written into the installed APK. This stand-in looks in the APK (a zip) for
// a META-INF entry: "META-INF/channel_<name>" gives <name>.
package com.tencent.vasdolly.helper;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public final class ChannelReaderUtil {

    private static final String PREFIX = "META-INF/channel_";

    private ChannelReaderUtil() {
    }

    /** The channel of the installed APK, or null when it has none or cannot be read. */
    public static String getChannel(Context context) {
        if (context == null) {
            return null;
        }
        ApplicationInfo info = context.getApplicationInfo();
        if (info == null || info.sourceDir == null) {
            return null;
        }
        try (ZipFile apk = new ZipFile(info.sourceDir)) {
            Enumeration<? extends ZipEntry> entries = apk.entries();
            while (entries.hasMoreElements()) {
                String name = entries.nextElement().getName();
                if (name.startsWith(PREFIX) && name.length() > PREFIX.length()) {
                    return name.substring(PREFIX.length());
                }
            }
        } catch (IOException | SecurityException e) {
            return null;
        }
        return null;
    }
}
