/*
 * Declares the Room database for recent community searches: one table, CommunitySearchData, at
 * schema version 1, reached through its DAO.
 */
package com.daltalix.fhrinstruments.contentcommunity.db

import androidx.room.Database
import androidx.room.RoomDatabase
import com.daltalix.fhrinstruments.contentcommunity.bean.CommunitySearchData

@Database(
    entities = [CommunitySearchData::class],
    version = 1,
    exportSchema = false,
)
abstract class CommunityAppDatabase : RoomDatabase() {
    abstract fun communitySearchDataDao(): CommunitySearchDataDao
}
