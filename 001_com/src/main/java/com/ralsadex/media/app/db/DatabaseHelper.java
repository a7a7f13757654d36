/*
 * Lazily created singleton SQLiteOpenHelper for the app database. A fresh install gets both the
 * video and search-history tables in onCreate, while a database still at version 1 gets only the
 * missing search table in onUpgrade.
 */
package com.ralsadex.media.app.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ralsadex.media.app.util.LogUtil;

public class DatabaseHelper extends SQLiteOpenHelper {

    private static final String dbName = "TCLMediaAPP.db";

    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade with the old and new numbers, so each new
     * version needs its own branch there.
     */
    private static final int VERSION = 2;

    private static DatabaseHelper instance;

    private DatabaseHelper(Context context) {
        super(context, dbName, null, VERSION);
        LogUtil.log("created DBHelper");
    }

    public static DatabaseHelper getInstance(Context context) {
        if (instance == null) {
            instance = new DatabaseHelper(context);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(TableSql.createVideoTableSql("video_list"));
        db.execSQL(TableSql.createSearchTableSql("search_history"));

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // 版本 1 没有搜索历史表
        if (oldVersion == 1) {
            db.execSQL(TableSql.createSearchTableSql("search_history"));
        }
    }
}
