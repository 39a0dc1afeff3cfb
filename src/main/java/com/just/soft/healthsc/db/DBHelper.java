package com.just.soft.healthsc.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's database: bmi (stored BMI readings), records (search history) and symptom (the body
 * parts of the guidance figure).
 */
public class DBHelper extends SQLiteOpenHelper {
    private static final String NAME = "healthsc.db";
    private static final int VERSION = 1;

    public DBHelper(Context context) {
        super(context, NAME, null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table bmi(id INTEGER PRIMARY KEY AUTOINCREMENT, time TEXT, value TEXT)");
        db.execSQL("create table records(id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT)");
        db.execSQL("create table symptom(bodyPartsName TEXT, bodyPartsFlow INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
