package com.daltalix.fhrinstruments.homehealth.weight.helper;

import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.daltalix.common.utils.log.LogCommon;

/**
 * Opens the database file homehealthrecord.db. TABLE_NAME holds that file name, not a table name.
 * The framework calls onCreate only when this helper first creates the file, so onOpen also creates
 * the table if missing. A higher version number later calls onUpgrade instead.
 */
public class BodyfatSQLiteOpenHelper extends SQLiteOpenHelper {
    private static final String TAG = "BodyfatSQLiteOpenHelper";
    public static final String TABLE_NAME = "homehealthrecord.db";

    /**
     * version must be at least 1, or SQLiteOpenHelper throws IllegalArgumentException.
     */
    public BodyfatSQLiteOpenHelper(Context context, int version) {
        this(context, TABLE_NAME, null, version);
    }

    private BodyfatSQLiteOpenHelper(Context context, String name,
                                    SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        LogCommon.INSTANCE.d(TAG, "onCreate");
        // Apart from the ids, isBodyfat and the two integer columns, every value is varchar. These
        // columns have text affinity, so reads return strings and ORDER BY compares them as text.
        db.execSQL("create table bodyfatinfo(uid integer primary key not null, userId " +
                "varchar(20),isBodyfat integer, averageValue varchar(20), testTime varchar(20),hospitalId integer,businessType integer," +
                "basalMetabolism varchar(20),bodyFatRate varchar(20),fatMass varchar(20),muscle varchar(20),moistureContent varchar(20),boneRate varchar(20))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // A version change only logs, so existing tables and rows stay as they are.
        LogCommon.INSTANCE.d(TAG, "onUpgrade: oldVersion" + oldVersion + " newVersion=" + newVersion);
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        LogCommon.INSTANCE.d(TAG, "onOpen");
        if (DatabaseUtils.queryNumEntries(db, "sqlite_master", "type = ? and name = ?", new String[]{"table", "bodyfatinfo"}) == 0) {
            onCreate(db);
        }
    }
}
