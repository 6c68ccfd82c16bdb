/*
 * Hashes text with MD5 and returns the digest as lowercase hex.
 */
package com.brisanor.aiyue.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Utils {

    /**
     * The MD5 digest of the UTF-8 bytes as 32 lowercase hex digits.
     */
    public static String strToMd5By32(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // For a negative byte, %02x prints the unsigned value, so -1 gives "ff" and 10
                // gives "0a". Sixteen bytes give 32 digits.
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this branch only rethrows the exception
            // unchecked.
            throw new IllegalStateException(e);
        }
    }
}
