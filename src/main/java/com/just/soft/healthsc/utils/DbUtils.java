/*
 * Reads and writes two SQLite tables through the helper passed in: a name list in "records" and
 * body-part entries in "symptom". Each write opens a writable database and closes it when done,
 * while reads close only their cursor.
 */
package com.just.soft.healthsc.utils;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.just.soft.healthsc.bean.SymptomListsBean;

import java.util.ArrayList;
import java.util.List;

public class DbUtils {

    /**
     * Shared by the insert and delete methods, reassigned on each call and closed before they
     * return.
     */
    private SQLiteDatabase db;
    private SQLiteOpenHelper helper;

    /**
     * @Description 构造方法
     */
    public DbUtils(SQLiteOpenHelper helper) {
        this.helper = helper;
    }

    /**
     * @Description 查询
     */
    public List<String> queryData(String tempName) {
        List<String> strings = new ArrayList<>();
        strings.clear();
        SQLiteDatabase database = helper.getReadableDatabase();
        // Walks every row of records and collects one column, chosen by the caller through
        // tempName.
        Cursor cursor = database.rawQuery("SELECT * FROM records", null);
        while (cursor.moveToNext()) {
            String name = cursor.getString(cursor.getColumnIndex(tempName));
            strings.add(name);
        }
        cursor.close();
        return strings;
    }

    /**
     * @Description 查询
     */
    public List<SymptomListsBean> queryData() {
        List<SymptomListsBean> lists = new ArrayList<>();
        SQLiteDatabase database = helper.getReadableDatabase();
        // Rows come back sorted ascending by bodyPartsFlow.
        Cursor cursor = database.rawQuery(
                "select bodyPartsFlow,bodyPartsName from symptom ORDER BY bodyPartsFlow", null);
        lists.clear();
        while (cursor.moveToNext()) {
            int bodyPartsFlow = cursor.getInt(cursor.getColumnIndex("bodyPartsFlow"));
            String bodyPartsName = cursor.getString(cursor.getColumnIndex("bodyPartsName"));
            SymptomListsBean symptomListsBean = new SymptomListsBean();
            symptomListsBean.setBodyPartsFlow(bodyPartsFlow);
            symptomListsBean.setBodyPartsName(bodyPartsName);
            lists.add(symptomListsBean);
        }
        //查询完数据后释放游标
        cursor.close();
        return lists;
    }

    /**
     * @Description 新增
     */
    public void insertData(String tempName, String name) {
        db = helper.getWritableDatabase();
        //add
        db.execSQL("insert into records(name) values(?)", new Object[]{name});
        //关闭数据库  释放资源
        db.close();
    }

    /**
     * @param bodyPartsName
     *            存入bodyPartsName列
     * @param bodyPartsFlow
     *            前后加空格存入bodyPartsFlow列
     * @Description 新增
     */
    public void insertDataBodyPartsFlow(String bodyPartsName, String bodyPartsFlow) {
        db = helper.getWritableDatabase();
        //add
        db.execSQL("insert into symptom(bodyPartsName,bodyPartsFlow) values(?,?)",
                new Object[]{bodyPartsName, " " + bodyPartsFlow + " "});
        //关闭数据库  释放资源
        db.close();
    }

    public boolean hasData(String tempName) {
        SQLiteDatabase readableDatabase = helper.getReadableDatabase();
        // The name is bound as a parameter; found is true when at least one row matches.
        Cursor cursor = readableDatabase.rawQuery("select id as _id,name from records where name =?",
                new String[]{tempName});
        //判断是否有下一个
        boolean found = cursor.moveToNext();
        cursor.close();
        return found;
    }

    /**
     * @Description 删除
     */
    public void delete(String tempName) {
        SQLiteDatabase db = helper.getWritableDatabase();
        // Removes every row with that name, so duplicates all go at once.
        db.execSQL("delete from records where name = ?", new String[]{tempName});
        db.close();
    }

    /**
     * @Description 清除数据
     */
    public void deleteData() {
        db = helper.getWritableDatabase();
        // Empties the symptom table but keeps the table itself.
        db.execSQL("delete from symptom");
        db.close();
    }

    /**
     * @Description 清除数据
     */
    public void deleteData(List historyLists) {
        db = helper.getWritableDatabase();
        db.execSQL("delete from records");
        db.close();
        // The caller's in-memory list is cleared only after the records table is emptied, so both
        // end up empty together.
        historyLists.clear();
    }

}
