/*
 * Opens a fresh Room database file named statisticsModel-info on every call, runs one DAO
 * operation synchronously on the calling thread, then closes it. Every method reaches the database
 * through BaseApplication.instance, so the application must be initialized before any of them is
 * used.
 */
package com.daltalix.common.statistics.db

import android.content.Context

import androidx.room.Room

import com.daltalix.common.base.BaseApplication

class StatisticsDatabaseManager {

    companion object {

        private fun initDatabase(context: Context): StatisticsAppDatabase? {
            return Room.databaseBuilder(
                    context,
                    StatisticsAppDatabase::class.java,
                    "statisticsModel-info"
            ).allowMainThreadQueries().build()
        }


        fun insertStatisticsModel(value: String) {
            val database = initDatabase(BaseApplication.instance)
            val dao = database?.getStatisticsModelDao()
            if (null != dao) {
                val model = StatisticsModel()
                model.value = value
                dao.insert(model)
                // Close failures are ignored because the insert has already completed by this
                // point.
                try {
                    database.close()
                } catch (e: Exception) {
                }
            }
        }

        fun findStatisticsModel(): StatisticsModel? {
            val database = initDatabase(BaseApplication.instance)
            val dao = database?.getStatisticsModelDao()
            return if (null != dao) {
                try {
                    // The DAO throws when the table is empty, so an empty table, like any other
                    // failure, yields null here.
                    dao.findStatisticsModel()
                } catch (e: Exception) {
                    null
                } finally {
                    try {
                        database?.close()
                    } catch (e: Exception) {
                    }
                }
            } else null
        }


        fun deleteStatisticsModel(uid: Int) {
            val database = initDatabase(BaseApplication.instance)
            val dao = database?.getStatisticsModelDao()
            if (null != dao) {
                dao.deleteByID(uid)
                try {
                    // Close failures are ignored because the delete has already run.
                    database.close()
                } catch (e: Exception) {
                }
            }
        }
    }
}
