/*
 * Room database, version 1, holding only the monitor_info table, with schema export off.
 */
package com.daltalix.common.upload

import androidx.room.Database
import androidx.room.RoomDatabase
import com.daltalix.common.upload.bean.MonitorData

@Database(version = 1, entities = [MonitorData::class], exportSchema = false)
abstract class AppDatabase : RoomDatabase() {
    abstract fun monitorDataDao(): MonitorDataDao
}
