/*
 * Room database that supplies the DAO for watch-history rows.
 */
package com.daltalix.fhrinstruments.main.mainpage.sugarcontrol.db

import androidx.room.RoomDatabase

abstract class WatchHistoryDatabase : RoomDatabase() {
    abstract fun watchHistoryDataDao(): WatchHistoryDataDao
}
