/*
 * Makes random strings: a fresh one of any length from 62 letters and digits, and one UUID that is
 * stored on first use and returned on every call after that.
 */
package com.hjq.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.security.SecureRandom;
import java.util.UUID;

public class UID {

    private static final String CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    /**
     * Each character is drawn on its own from CHARS with SecureRandom. A length of 0 gives "", and
     * a negative length makes the StringBuilder constructor throw.
     */
    public static String getRandomString(int length) {
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(CHARS.charAt(RANDOM.nextInt(CHARS.length())));
        }
        return sb.toString();
    }

    /**
     * A random id made on first use and kept for the install.
     */
    public static String getUID(Context context) {
        SharedPreferences sp = context.getSharedPreferences("uid", Context.MODE_PRIVATE);
        // The stored id is kept under key "uid" in the "uid" preference file, and null means none
        // has been made yet.
        String uid = sp.getString("uid", null);
        if (uid == null) {
            uid = UUID.randomUUID().toString();
            // apply writes in the background, so the new id is returned before it reaches disk.
            sp.edit().putString("uid", uid).apply();
        }
        return uid;
    }
}
