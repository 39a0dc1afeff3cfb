// Stand-in for the absent com.xiaolu library's log helper: level 1 debug, 2 info, else warning.
package com.xiaolu.utils;

import android.util.Log;

public class LogUtils {

    public static void log(String tag, String msg, int level) {
        Log.println(level == 1 ? Log.DEBUG : level == 2 ? Log.INFO : Log.WARN, tag, msg);
    }
}
