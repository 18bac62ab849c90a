/*
 * Opens a local SQLite database file holding one table of blood-pressure records. The caller
 * passes the schema version. The framework calls onCreate when the file does not exist yet and
 * onUpgrade when the given version is higher than the stored one.
 */
package com.daltalix.fhrinstruments.homehealth.bloodpressure.helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.daltalix.common.utils.log.LogCommon;

public class BloodpressureSQLiteOpenHelper extends SQLiteOpenHelper {
    private static final String TAGS = "BloodpressureSQLiteOpenHelper";
    /**
     * Used as the database file name given to SQLiteOpenHelper, while the table inside is named
     * bloodpressureinfo.
     */
    public static final String TABLE_NAME = "bloodpressureinfo.db";
    private BloodpressureSQLiteOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    public BloodpressureSQLiteOpenHelper(Context context, int version) {
        this(context, TABLE_NAME, null, version);
    }

    /**
     * 整个Sqlite数据库存储的管理是：
     * 一个Sqlite数据库包含多张表，每一张表再包含多个字段，每一个字段再存储多个数据
     * 建表语句建的是表
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // uid is an INTEGER PRIMARY KEY, so it aliases SQLite's rowid, and addTime is stored as
        // text, since SQLite does not enforce the varchar length.
        String users = "create table bloodpressureinfo(uid integer primary key not null, userId varchar(20), diastolic double, shrinkage double,heartRate double,addTime varchar(20),businessType integer,hospitalId integer,recordType integer)";
        db.execSQL(users);
    }

    @Override
    public void onUpgrade(SQLiteDatabase oldDb, int oldVersion, int newVersion) {
        // Only logs, so raising the version leaves the existing table and its rows as they are.
        LogCommon.INSTANCE.d("TAGS","onUpgrade: oldVersion"+oldVersion+" newVersion="+newVersion);
    }
}
