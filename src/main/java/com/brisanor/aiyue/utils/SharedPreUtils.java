/*
 * Wraps the private preferences file named by NAME. getInstance builds a new wrapper over the
 * global context on each call. Getters return the stored value or a default, and each put or
 * remove is written with apply.
 */
package com.brisanor.aiyue.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.brisanor.aiyue.utils.brisanor_util.GlobalContext;

/**
 * The app's settings store, one SharedPreferences file. A missing string reads as "", never null.
 */
public class SharedPreUtils {

    private static final String NAME = "aiyue";

    private final SharedPreferences mPreferences;

    private SharedPreUtils(Context context) {
        mPreferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static SharedPreUtils getInstance() {
        // Android returns the same SharedPreferences object for a name within a process, so
        // separate wrappers see each other's writes.
        return new SharedPreUtils(GlobalContext.getInstance().getContext());
    }

    public String getString(String key) {
        return mPreferences.getString(key, "");
    }

    public void putString(String key, String value) {
        // apply updates memory at once and writes to disk in the background, and it reports no
        // result.
        mPreferences.edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        // A key that holds another type makes the typed getters throw ClassCastException rather
        // than return the default.
        return mPreferences.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        mPreferences.edit().putBoolean(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        return mPreferences.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        mPreferences.edit().putInt(key, value).apply();
    }

    public void remove(String key) {
        mPreferences.edit().remove(key).apply();
    }
}
