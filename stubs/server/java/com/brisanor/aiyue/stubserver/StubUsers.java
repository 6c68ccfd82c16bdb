// A stand-in for the app's backend server, which cannot be had: the state it keeps per user.
package com.brisanor.aiyue.stubserver;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Users with their tokens, devices, phones, shelves, reading histories, feedback and uploads.
 * Kept in memory only; callers hold the server's lock while they use it.
 */
public class StubUsers {

    public static class User {
        int id;
        String token;
        String deviceId;
        String linkId = "0";
        String phone = "";
        String nickname = "";
        String userName = "";
        String avatar = "";
        // Novel id -> time added, in the order added.
        final LinkedHashMap<Integer, Long> shelf = new LinkedHashMap<>();
        // Novel id -> last read, the most recent last.
        final LinkedHashMap<Integer, Read> history = new LinkedHashMap<>();
        final List<Feedback> feedback = new ArrayList<>();
        final List<Upload> uploads = new ArrayList<>();
    }

    public static class Read {
        int chapterId;
        long time;
    }

    public static class Feedback {
        String phone;
        String des;
        long time;
        boolean read;
    }

    public static class Upload {
        int id;
        String title;
        String des;
        List<String> files = new ArrayList<>();
        long size;
        long time;
    }

    private final SecureRandom random = new SecureRandom();
    private final Map<String, User> byToken = new HashMap<>();
    private final Map<String, User> byDevice = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private int nextUserId = 10001;
    private int nextUploadId = 9001;

    /** The user the token belongs to, or null. */
    public User byToken(String token) {
        return token == null || token.isEmpty() ? null : byToken.get(token);
    }

    /** The device's user, made on the device's first login; the same user until deleted. */
    public User loginDevice(String deviceId, String linkId) {
        User user = byDevice.get(deviceId);
        if (user == null) {
            user = newUser();
            user.deviceId = deviceId;
            if (linkId != null && !linkId.isEmpty()) {
                user.linkId = linkId;
            }
            byDevice.put(deviceId, user);
        }
        return user;
    }

    /** The user whose phone this is, or null. */
    public User byPhone(String phone) {
        for (User user : byToken.values()) {
            if (phone.equals(user.phone)) {
                return user;
            }
        }
        return null;
    }

    public User newUser() {
        User user = new User();
        user.id = nextUserId++;
        user.token = newToken();
        byToken.put(user.token, user);
        return user;
    }

    /** Gives the user a new token; the old one stops working. */
    public void renewToken(User user) {
        byToken.remove(user.token);
        user.token = newToken();
        byToken.put(user.token, user);
    }

    /** Points the device at the user, so the device's next login answers that user. */
    public void moveDevice(String deviceId, User user) {
        if (deviceId == null) {
            return;
        }
        byDevice.put(deviceId, user);
        user.deviceId = deviceId;
    }

    /** Deletes the user with all its data; its device logs in as a new user next time. */
    public void delete(User user) {
        byToken.remove(user.token);
        byDevice.values().removeIf(u -> u == user);
    }

    public String newSmsCode(String phone) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        smsCodes.put(phone, code);
        return code;
    }

    public String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    public void useSmsCode(String phone) {
        smsCodes.remove(phone);
    }

    public int nextUploadId() {
        return nextUploadId++;
    }

    private String newToken() {
        StringBuilder token = new StringBuilder();
        for (int i = 0; i < 16; i++) {
            token.append(String.format("%02x", random.nextInt(256)));
        }
        return token.toString();
    }
}
