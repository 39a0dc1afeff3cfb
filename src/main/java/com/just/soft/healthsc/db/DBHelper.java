/*
 * SQLiteOpenHelper subclass: onCreate makes the three tables once, when the database file does not
 * yet exist, and queryBmi reads the bmi table back into BMIBean objects. The first
 * getReadableDatabase call opens or creates the file, and that is when onCreate runs.
 */
package com.just.soft.healthsc.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.just.soft.healthsc.bean.BMIBean;

import java.util.ArrayList;

/**
 * The app's database: bmi (stored BMI readings), records (search history) and symptom (the body
 * parts of the guidance figure).
 */
public class DBHelper extends SQLiteOpenHelper {
    private static final String NAME = "healthsc.db";
    /**
     * Schema version given to SQLiteOpenHelper; onUpgrade is called only when this number is
     * raised above an installed database's.
     */
    private static final int VERSION = 1;

    public DBHelper(Context context) {
        super(context, NAME, null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table bmi(id INTEGER PRIMARY KEY AUTOINCREMENT, time TEXT, value TEXT)");
        db.execSQL("create table records(id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT)");
        // symptom has no id column, so its rows carry no key of their own.
        db.execSQL("create table symptom(bodyPartsName TEXT, bodyPartsFlow INTEGER)");
    }

    /** The stored BMI readings, in the order they were taken (ascending id). */
    public ArrayList<BMIBean> queryBmi() {
        ArrayList<BMIBean> records = new ArrayList<>();
        // Ordering by the autoincrement id gives insertion order, independent of the text in time.
        Cursor cursor = getReadableDatabase().rawQuery("select * from bmi ORDER BY id", null);
        while (cursor.moveToNext()) {
            BMIBean bmiBean = new BMIBean();
            // Column indexes are looked up by name on every row, so the query does not rely on the
            // column order of select *.
            bmiBean.setId(cursor.getInt(cursor.getColumnIndex("id")));
            bmiBean.setTime(cursor.getString(cursor.getColumnIndex("time")));
            bmiBean.setValue(cursor.getString(cursor.getColumnIndex("value")));
            records.add(bmiBean);
        }
        cursor.close();
        return records;
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
