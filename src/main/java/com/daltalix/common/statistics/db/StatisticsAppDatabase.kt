/*
 * Room database at schema version 1 whose only table is StatisticsModel, reached through one
 * accessor.
 */
package com.daltalix.common.statistics.db

import androidx.room.Database
import androidx.room.RoomDatabase

@Database(entities = [StatisticsModel::class], version = 1)
abstract class StatisticsAppDatabase : RoomDatabase() {
  abstract fun getStatisticsModelDao(): StatisticsModelDao
}
