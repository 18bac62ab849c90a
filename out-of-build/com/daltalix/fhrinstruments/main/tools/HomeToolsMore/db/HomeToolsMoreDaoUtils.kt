/*
 * Builds a Room database on the file "hometoolsmore.db" with main-thread queries allowed and
 * returns its DAO; each call builds a new database instance.
 */
package com.daltalix.fhrinstruments.main.tools.HomeToolsMore.db

import android.content.Context

import androidx.room.Room

object HomeToolsMoreDaoUtils {
    fun getHomeToolsMoreDao(context: Context):HomeToolsMoreDataDao?{
        return Room.databaseBuilder(context, HomeToolsMoreDatabase::class.java, "hometoolsmore.db")
            .allowMainThreadQueries()
            .build()
            .homeToolsMoreDataDao()
    }
}
