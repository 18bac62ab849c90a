/*
 * Opens a local SQLite database file holding one table of blood-sugar records. The caller supplies
 * the schema version. onCreate builds the table the first time the file is created, and onUpgrade
 * runs when the given version exceeds the stored one.
 */
package com.daltalix.fhrinstruments.homehealth.bloodsugar.helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.daltalix.common.utils.log.LogCommon;

public class BloodsugarSQLiteOpenHelper  extends SQLiteOpenHelper {
    private static final String TAGS = "BloodsugarSQLiteOpenHelper";
    /**
     * Passed to SQLiteOpenHelper as the database file name, while the table inside is
     * bloodsugarinfo.
     */
    public static final String TABLE_NAME = "bloodsugarinfo.db";
    private BloodsugarSQLiteOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }


    public BloodsugarSQLiteOpenHelper(Context context, int version) {
        this(context, TABLE_NAME, null, version);
    }

    /**
     * 整个Sqlite数据库存储的管理是：
     * 一个Sqlite数据库包含多张表，每一张表再包含多个字段，每一个字段再存储多个数据
     * 建表语句建的是表
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // Logged only when the database file is first created, not on later opens.
        LogCommon.INSTANCE.d("TAGS","onCreate");
        // uid aliases SQLite's rowid, and the state and type columns hold integer codes defined
        // outside this helper.
        String users = "create table bloodsugarinfo(uid integer primary key not null, userId varchar(20), averageValue double, testTimeState integer,addTime varchar(20),businessType integer,hospitalId integer,recordType integer,cover integer)";
        db.execSQL(users);
    }

    @Override
    public void onUpgrade(SQLiteDatabase oldDb, int oldVersion, int newVersion) {
        // Only logs, so the existing table and rows are kept unchanged across version bumps.
        LogCommon.INSTANCE.d("TAGS","onUpgrade: oldVersion"+oldVersion+" newVersion="+newVersion);


    }

    /**
     * Runs after every open, including right after onCreate or onUpgrade, and does nothing here.
     */
    @Override
    public void onOpen(SQLiteDatabase db) {
    }


}
