/*
 * Room database with the single TaskInfo table at schema version 1; getTaskInfoDao hands out its
 * DAO.
 */
package com.daltalix.common.download

import androidx.room.Database
import androidx.room.RoomDatabase
import com.daltalix.common.bean.TaskInfo

@Database(entities = [TaskInfo::class], version = 1, exportSchema = false)
abstract class DownloaderRoomDatabase : RoomDatabase() {


    abstract fun getTaskInfoDao(): TaskInfoDao


}
