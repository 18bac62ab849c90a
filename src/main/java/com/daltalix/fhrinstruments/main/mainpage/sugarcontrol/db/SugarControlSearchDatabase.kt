/*
 * Declares the Room database that holds the search-history table and exposes its DAO; Room
 * generates the _Impl subclass that builds that DAO.
 */
package com.daltalix.fhrinstruments.main.mainpage.sugarcontrol.db

import androidx.room.Database
import androidx.room.RoomDatabase

/**
 * Changing the entity's columns requires raising version; no schema file is exported.
 */
@Database(
    entities = [SugarControlSearchData::class],
    version = 1,
    exportSchema = false,
)
abstract class SugarControlSearchDatabase : RoomDatabase() {
    abstract fun communitySearchDataDao(): SugarControlSearchDataDao
}
