/*
 * A static switch gates every log call. Toasts use the application instance as context, so they
 * need no activity.
 */
package com.just.soft.healthsc.util;

import android.util.Log;
import android.widget.Toast;

import com.just.soft.healthsc.base.BaseApplication;

/**
 * Logcat output that can be switched off, and short toasts from any screen.
 */
public class Logger {
    /**
     * Static and shared by the whole process; one setLogcatEnabled(false) silences every later log
     * call.
     */
    private static boolean logcatEnabled = true;

    public static void setLogcatEnabled(boolean enabled) {
        logcatEnabled = enabled;
    }

    /**
     * @param level a android.util.Log priority minus one: 1 debug, 2 info, 3 warn, 4 error
     */
    public static void log(String tag, String message, int level) {
        if (logcatEnabled) {
            // level + 2 is clamped to VERBOSE..ASSERT, so 1 gives DEBUG (3), 4 gives ERROR (6), 0
            // or less gives VERBOSE and 5 or more gives ASSERT; String.valueOf turns a null
            // message into the text "null".
            Log.println(Math.max(Log.VERBOSE, Math.min(Log.ASSERT, level + 2)), tag, String.valueOf(message));
        }
    }

    public static void showToast(String message) {
        Toast.makeText(BaseApplication.getInstance(), message, Toast.LENGTH_SHORT).show();
    }
}
