/*
 * Room DAO for the TaskInfo table: reads all rows or those with one taskId, plainly or as
 * observable LiveData, and inserts, updates and deletes rows.
 */
package com.daltalix.common.download

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.daltalix.common.bean.TaskInfo

@Dao
interface TaskInfoDao {

    @Query("SELECT * FROM TaskInfo")
    fun queryAll(): MutableList<TaskInfo>?

    @Query("SELECT * FROM TaskInfo")
    fun queryAllAndReturnLiveData(): LiveData<MutableList<TaskInfo>>

    /**
     * taskId is the table's primary key, so this list holds at most one row.
     */
    @Query("SELECT * FROM TaskInfo WHERE taskId = :taskId")
    fun queryByTaskId(taskId: String): MutableList<TaskInfo>?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg taskInfo: TaskInfo)

    /**
     * Matches rows by primary key (taskId) and returns how many were removed.
     */
    @Delete
    fun delete(vararg taskInfo: TaskInfo): Int

    @Query("DELETE FROM TaskInfo WHERE taskId = :taskId")
    fun deleteByID(taskId: String)

    @Delete
    fun deleteArray(taskInfos: Array<TaskInfo>): Int

    @Update
    fun update(vararg taskInfo: TaskInfo)
}
