/*
 * Wraps the Room monitor database for upload tasks, and each method forwards to a single DAO call.
 * The database and its DAO are created lazily from the application context on first use. The DAO
 * calls are blocking, and the suspend markers do not switch threads. The builder does not allow
 * main-thread queries, so callers must use a background dispatcher; the LiveData read is the
 * exception.
 */
package com.daltalix.common.upload

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.room.Room
import com.daltalix.common.upload.bean.MonitorData
import com.daltalix.common.utils.log.LogCommon

class UploadTaskManager(private val appContext: Context) {

    /**
     * The database file is opened on the first DAO access, not when the manager is constructed.
     */
    private val database by lazy {
        Room
            .databaseBuilder(appContext, AppDatabase::class.java, DATABASE_NAME)
            .build()
    }

    private val dao by lazy { database.monitorDataDao() }


    suspend fun getAllTaskInfo(): List<MonitorData> = dao.getAll()

    fun getAllTaskInfoLiveData(): LiveData<List<MonitorData>> = dao.queryAllAndReturnLiveData()

    fun insertTaskInfo(taskInfo: MonitorData) {
        dao.insertAll(taskInfo)
    }

    suspend fun deleteTaskInfo(taskInfo: MonitorData): Int {
        LogCommon.d("AwesomeDownloader", "deleteTaskInfo $taskInfo")
        // spread into the vararg overload so the deleted row count is returned
        return dao.delete(*arrayOf(taskInfo)) ?: 0
    }

    suspend fun deleteTaskInfoArray(taskInfoArray: Array<MonitorData>): Int {
        LogCommon.d("AwesomeDownloader", "deleteTaskInfo $taskInfoArray")
        // A null count from the DAO is reported as 0, so callers always get an Int.
        return dao.deleteArray(taskInfoArray) ?: 0
    }

    fun updateTaskInfo(taskInfo: MonitorData) {
        dao.update(taskInfo)
    }

    fun updateAll(taskInfo: MonitorData) {
       dao.updateAll(taskInfo)
    }

    suspend fun deleteTaskInfoByID(taskId: String) {
        dao.deleteByID(taskId)
    }

    fun getTaskInfoForTaskId(taskId: String): List<MonitorData> = dao.queryByTaskId(taskId)
}
