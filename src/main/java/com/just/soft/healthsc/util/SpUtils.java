/*
 * Each call passes the application instance as context, so any class can read and write
 * preferences without an activity; this class keeps no state.
 */
package com.just.soft.healthsc.util;

import com.just.soft.healthsc.base.BaseApplication;

/**
 * The app's preferences, in the same file as com.xiaolu.utils.SpUtils uses, so a value written
 * through either is read through the other.
 */
public class SpUtils {

    public static Object get(String key, Object defaultValue) {
        return com.xiaolu.utils.SpUtils.get(BaseApplication.getInstance(), key, defaultValue);
    }

    public static void put(String key, Object value) {
        com.xiaolu.utils.SpUtils.put(BaseApplication.getInstance(), key, value);
    }

    public static void clear() {
        // Removes every key in that shared file, including those written through the other class.
        com.xiaolu.utils.SpUtils.clear(BaseApplication.getInstance());
    }
}
