/*
 * Singleton SQLiteOpenHelper for the database file "selrelor.db" at schema version 2. onCreate
 * makes six tables the first time the file is created; onUpgrade runs no statements. The insert,
 * update, rawQuery and delete wrappers are synchronized on the one instance, fetch the database
 * with getReadableDatabase and hand back the SQLite result unchanged: row id, affected count or an
 * open Cursor.
 */
package com.selrelor.tv.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.selrelor.tv.activity.AppContext;
import com.selrelor.tv.utils.MDebug;

/**
 * 闪剧数据库
 */

public class SQLiteHelper extends SQLiteOpenHelper {

    /**
     * Last handle fetched by any wrapper; each call overwrites it, so it carries no state between
     * calls.
     */
    private SQLiteDatabase db;
    private static SQLiteHelper instance;
    private static final String TAG = "闪剧数据库";

    public static SQLiteHelper getInstance() {
        // Built lazily with the application context, so the helper does not hold an Activity.
        if (instance == null) {
            instance = new SQLiteHelper(AppContext.getInstance().getAppContext());
        }
        return instance;
    }

    protected SQLiteHelper(Context context) {
        // Version 2: a new file goes through onCreate, while an existing version-1 file goes
        // through onUpgrade instead.
        super(context, "selrelor.db", null, 2);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        //用户信息格式
        String USER_INFO = "create table if not exists UserInfo("
                + " phoneNum varchar(1000) primary key , "
                + "userName varchar(1000) , "
                + "password  varchar(1000) , "
                + "identityNum  varchar(1000) , "
                + "sex varchar(1000) , "
                + "balance varchar(1000) , "
                + "cardNum varchar(1000));";
        db.execSQL(USER_INFO);

        //闪剧每周新剧数据格式
        String NEW_VIDEO_INFO = " create table if not exists NewVideoInfo(" +
                "dramaId varchar(255) primary key ," +
                "worksId varchar(255) null);";
        db.execSQL(NEW_VIDEO_INFO);

        //闪剧系列集数详情数据格式
        String SERIES_DETAIL_INFO = " create table if not exists SeriesDetailInfo(" +
                "id varchar(255) primary key ," +
                "data varchar(255) null);";
        db.execSQL(SERIES_DETAIL_INFO);

        String SERIES_DETAIL_LIST_INFO = " create table if not exists SeriesDetailListInfo(" +
                "id varchar(255) primary key ," +
                "data varchar(255) null);";
        db.execSQL(SERIES_DETAIL_LIST_INFO);

        //用户个人信息主页详情数据
        String PROFILE_DETAIL_INFO = " create table if not exists ProfileDetailInfo(" +
                "id varchar(255) primary key ," +
                "code varchar(255) null ," +
                "data varchar(255) null);";
        db.execSQL(PROFILE_DETAIL_INFO);

        String PROFILE_DETAIL_LIST_INFO = " create table if not exists ProfileDetailListInfo(" +
                "id varchar(255) primary key ," +
                "code varchar(255) null ," +
                "data varchar(255) null);";
        db.execSQL(PROFILE_DETAIL_LIST_INFO);

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only logs; no SQL runs here, so an upgraded database keeps the schema it was created
        // with.
        if (newVersion == 2) {
            MDebug.debug(TAG, "onUpgrade: " + newVersion);
        }
    }

    public synchronized long insert(String table, String nullColumnHack,
                                    ContentValues values) {
        // getReadableDatabase normally returns the same writable database as getWritableDatabase,
        // which lets the write wrappers use it.
        db = this.getReadableDatabase();
        return db.insert(table, nullColumnHack, values);
    }

    public synchronized long update(String table, ContentValues values,
                                    String whereClause, String[] whereArgs) {
        db = this.getReadableDatabase();
        return db.update(table, values, whereClause, whereArgs);
    }

    public synchronized Cursor rawQuery(String sql, String[] selectionArgs) {
        db = this.getReadableDatabase();
        // The Cursor is returned open; synchronized covers only making it, so the caller reads and
        // closes it outside the lock.
        return db.rawQuery(sql, selectionArgs);
    }

    public synchronized long delete(String table, String whereClause,
                                    String[] whereArgs) {
        db = this.getReadableDatabase();
        // A null whereClause deletes every row; the return value is the number of rows removed.
        return db.delete(table, whereClause, whereArgs);
    }

    /**
     * Unlike the wrappers above it is not synchronized, and callers get the raw database to use
     * directly.
     */
    public SQLiteDatabase getdb() {
        this.db = this.getReadableDatabase();
        return this.db;
    }
}
