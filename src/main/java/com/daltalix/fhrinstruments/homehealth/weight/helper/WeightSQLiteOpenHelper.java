/*
 * Manages the weightinfo table inside the shared database file. The constructor passes the file
 * name and the caller's version to the framework with no cursor factory. The table comes either
 * from onCreate on first creation of the file or from the sqlite_master check in onOpen on any
 * later open.
 */
package com.daltalix.fhrinstruments.homehealth.weight.helper;

import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.daltalix.common.utils.log.LogCommon;

/**
 * Uses the same file name, homehealthrecord.db, as BodyfatSQLiteOpenHelper. The framework calls its
 * onCreate only if this helper first creates the file, so onOpen also creates the table if missing.
 */
public class WeightSQLiteOpenHelper extends SQLiteOpenHelper {
    private static final String TAG = "WeightSQLiteOpenHelper";
    public static final String TABLE_NAME = "homehealthrecord.db";

    public WeightSQLiteOpenHelper(Context context, int version) {
        this(context, TABLE_NAME, null, version);
    }

    private WeightSQLiteOpenHelper(Context context, String name,
                                   SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        LogCommon.INSTANCE.d(TAG, "onCreate");
        // uid is an integer primary key, so SQLite fills it when an insert leaves it out;
        // averageValue is a double here, whereas the bodyfat table stores it as varchar.
        db.execSQL("create table weightinfo(uid integer primary key not null, userId varchar(20), " +
                "averageValue double, testTime varchar(20),hospitalId integer,businessType integer)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only logs, so raising the version changes no schema.
        LogCommon.INSTANCE.d(TAG, "onUpgrade: oldVersion" + oldVersion + " newVersion=" + newVersion);
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        LogCommon.INSTANCE.d(TAG, "onOpen");
        // Counts sqlite_master rows of type table named weightinfo; a count of 0 means the table
        // is absent and onCreate builds it.
        if (DatabaseUtils.queryNumEntries(db, "sqlite_master", "type = ? and name = ?", new String[]{"table", "weightinfo"}) == 0) {
            onCreate(db);
        }
    }
}
