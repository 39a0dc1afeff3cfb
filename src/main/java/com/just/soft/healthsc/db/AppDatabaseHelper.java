/*
 * Adds nothing to DBHelper: the constructor only passes the context on, so both open the same
 * database file.
 */
package com.just.soft.healthsc.db;

import android.content.Context;

/** The guidance screens' name for the app's database. */
public class AppDatabaseHelper extends DBHelper {

    public AppDatabaseHelper(Context context) {
        super(context);
    }
}
