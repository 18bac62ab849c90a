package com.daltalix.common.download

import android.content.Context
import androidx.room.Room
import com.daltalix.common.bean.TaskInfo

const val DATABASE_NAME = "Downloader_DB"

/**
 * 下载记录（Room）：每个下载任务按 taskId 保存一条
 */
class DownloadTaskManager(private val appContext: Context) {

    /**
     * Built on first use; without allowMainThreadQueries, these blocking DAO calls must run off the
     * main thread.
     */
    private val database by lazy {
        Room
            .databaseBuilder(appContext, DownloaderRoomDatabase::class.java, DATABASE_NAME)
            .build()
    }

    private val dao by lazy { database.getTaskInfoDao() }

    /**
     * Replaces any existing row with the same taskId.
     */
    fun insertTaskInfo(taskInfo: TaskInfo) {
        dao.insert(taskInfo)
    }

    fun getTaskInfoForTaskId(taskId: String): List<TaskInfo> = dao.queryByTaskId(taskId) ?: emptyList()
}
