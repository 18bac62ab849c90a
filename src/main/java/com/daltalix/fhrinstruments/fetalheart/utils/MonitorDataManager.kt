/*
 * Lazily builds one Room AppDatabase for the whole process using double-checked locking. The
 * @Volatile field lets readers skip the lock once it is set, and the inner check stops two threads
 * from building it twice.
 */
package com.daltalix.fhrinstruments.fetalheart.utils

import android.content.Context
import androidx.room.Room
import com.daltalix.common.upload.AppDatabase
import com.daltalix.common.upload.DATABASE_NAME

/**
 * The one database of fetal-heart records kept on the device, shared with the upload queue
 * (same name). The screens read and write it from the main thread.
 */
object MonitorDataManager {

    @Volatile
    private var database: AppDatabase? = null

    @JvmStatic
    fun initDatabase(context: Context): AppDatabase =
        database ?: synchronized(this) {
            database ?: Room.databaseBuilder(context.applicationContext, AppDatabase::class.java, DATABASE_NAME)
                .allowMainThreadQueries()
                .build()
                .also { database = it }
        }
}
