/*
 * Wraps a SQLiteOpenHelper that init sets and dispose releases. Each operation opens the database
 * on demand. A missing helper or any exception gives a neutral result (0, null or false) instead
 * of an exception, so callers cannot tell an error from an empty result.
 */
package com.mitanor.sdk.common.utils;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 操作sqlite
 *
 */

public class Db {

    /**
     * Null before init and after dispose, and every method checks it first.
     */
    private SQLiteOpenHelper _helper;

    public void init(SQLiteOpenHelper helper) {
        _helper = helper;
    }

    public void dispose() {
        if (_helper != null) {
            // After this, each method returns its default until init is called again.
            _helper.close();
            _helper = null;
        }
    }

    /**
     * delete方法,此方法调用的数据库的delete方法
     *
     * @param table       表名
     * @param whereClause 筛选条件
     * @param whereArgs   条件参数
     * @return 删除的行数，失败时为0
     */
    public int delete(String table, String whereClause, String[] whereArgs) {

        if (_helper == null)
            return 0;

        try {
            SQLiteDatabase db = _helper.getWritableDatabase();
            // Returns the number of rows deleted; per SQLiteDatabase.delete, a null whereClause
            // removes every row in the table.
            return db.delete(table, whereClause, whereArgs);
        } catch (Exception ex) {
            return 0;
        }
    }

    /**
     * query方法,此方法调用的数据库的重构query方法
     *
     * @param table
     * @param columns
     * @param selection     查询条件
     * @param selectionArgs 条件参数
     * @param groupBy
     * @param having
     * @param orderBy
     * @return 查询结果的指针
     */
    public Cursor query(String table, String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String orderBy) {

        if (_helper == null)
            return null;

        try {
            SQLiteDatabase db = _helper.getReadableDatabase();
            // The caller owns the returned Cursor and must close it; null means there is no helper
            // or the query failed.
            return db.query(table, columns, selection, selectionArgs, groupBy, having, orderBy);
        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * insert方法，此方法调用的是数据库的insert方法
     *
     * @param table
     * @param values
     * @return 最后一行数据的rowid
     */
    public long insert(String table, ContentValues values) {

        if (_helper == null)
            return 0;

        try {
            SQLiteDatabase db = _helper.getWritableDatabase();
            // With nullColumnHack null, inserting empty ContentValues fails. SQLiteDatabase.insert
            // reports failure as -1, while the no-helper and exception paths return 0.
            return db.insert(table, null, values);
        } catch (Exception ex) {
            return 0;
        }
    }

    /**
     * update方法，通过条件对数据进行更新，始终返回0
     *
     * @param table
     * @param values
     * @param whereClause
     * @param whereArgs
     */
    public int update(String table, ContentValues values, String whereClause, String[] whereArgs) {

        if (_helper == null)
            return 0;

        try {
            SQLiteDatabase db = _helper.getWritableDatabase();
            db.update(table, values, whereClause, whereArgs);
        } catch (Exception ex) {
        }
        return 0;
    }

    /**
     * 判断方法
     *
     * @param table         表名
     * @param selection     筛选条件
     * @param selectionArgs 条件参数
     */

    public boolean exist(String table, String selection, String[] selectionArgs) {

        if (_helper == null)
            return false;

        Cursor cursor = null;
        try {
            SQLiteDatabase db = _helper.getReadableDatabase();
            // 精确定条件查询
            cursor = db.query(table, new String[]{"*"}, selection, selectionArgs, null, null, null);
            return cursor.getCount() > 0;
        } catch (Exception ex) {
            return false;
        } finally {
            if (cursor != null)
                cursor.close();
        }
    }
}
