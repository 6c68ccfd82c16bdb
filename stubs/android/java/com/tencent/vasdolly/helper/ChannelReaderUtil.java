// Stand-in for the VasDolly helper (com.tencent.vasdolly.helper, not served by any registry):
// reads the channel written into the installed APK. This stand-in looks in the APK (a zip) for
// a META-INF entry: "META-INF/channel_<name>" gives <name>; "META-INF/channel" or
// "META-INF/channel.txt" gives its first line.
package com.tencent.vasdolly.helper;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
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
            for (String name : new String[] {"META-INF/channel", "META-INF/channel.txt"}) {
                ZipEntry entry = apk.getEntry(name);
                if (entry != null && !entry.isDirectory()) {
                    try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                            apk.getInputStream(entry), StandardCharsets.UTF_8))) {
                        String line = reader.readLine();
                        if (line != null && !line.trim().isEmpty()) {
                            return line.trim();
                        }
                    }
                }
            }
        } catch (IOException | SecurityException e) {
            return null;
        }
        return null;
    }
}
