/*
 * Declares a Room database containing only the MainTools table, at schema version 12 without
 * schema export, and exposes its DAO.
 */
package com.daltalix.fhrinstruments.main.tools.HomeToolsMore.db

import androidx.room.Database
import androidx.room.RoomDatabase
import com.daltalix.fhrinstruments.main.bean.MainTools

@Database(entities = [MainTools::class], version = 12, exportSchema = false)
abstract class HomeToolsMoreDatabase :RoomDatabase() {
    abstract fun homeToolsMoreDataDao(): HomeToolsMoreDataDao
}
