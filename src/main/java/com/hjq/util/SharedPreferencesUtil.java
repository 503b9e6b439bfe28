/*
 * Reads one value from the private "share_data" preferences and picks the typed getter from the
 * runtime class of the default.
 */
package com.hjq.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Values in the "share_data" preferences, read as the type of their default.
 */
public class SharedPreferencesUtil {

    /**
     * Integer, Boolean, Long and Float defaults get their typed getter, and the value comes back
     * boxed; a default of 0, an Integer, calls getInt. Any other default, null included, is cast
     * to String and read with getString.
     */
    public static Object getParam(Context context, String key, Object defaultObject) {
        SharedPreferences sp = context.getSharedPreferences("share_data", Context.MODE_PRIVATE);
        if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        }
        return sp.getString(key, (String) defaultObject);
    }
}
