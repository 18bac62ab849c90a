/*
 * Room data access for the monitor_info table. It offers plain and LiveData reads, inserts that
 * replace on key conflict, entity updates and deletes, and lookups by monitor_id, user_id or row
 * id. The delete methods typed Int? report how many rows were removed.
 */
package com.daltalix.common.upload

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.daltalix.common.upload.bean.MonitorData

@Dao
interface MonitorDataDao {
    @Query("SELECT * FROM monitor_info")
    fun getAll(): List<MonitorData>

    /**
     * Room re-runs this query and emits a new list whenever monitor_info changes, so observers see
     * inserts and deletes without polling.
     */
    @Query("SELECT * FROM monitor_info")
    fun queryAllAndReturnLiveData(): LiveData<List<MonitorData>>

    @Delete
    fun delete(vararg taskInfo: MonitorData): Int?

    @Query("DELETE FROM monitor_info WHERE monitor_id = :monitorId")
    fun deleteByID(monitorId: String)

    /**
     * Returns the number of rows removed, which is 0 when no row has that id.
     */
    @Query("DELETE FROM monitor_info WHERE id = :uid")
    fun deleteByUID(uid: Int): Int?

    @Delete
    fun deleteArray(taskInfos: Array<MonitorData>): Int?

    @Update
    fun update(vararg taskInfo: MonitorData)

    @Update
    fun updateAll(monitorData: MonitorData)

    /**
     * A row whose primary key already exists is replaced, so this also works as an upsert.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(monitorData: MonitorData)

    @Update
    fun updateMonitorTips(vararg taskInfo: MonitorData)

    @Delete
    fun delete(monitorData: MonitorData)

    @Query("SELECT * FROM monitor_info Where monitor_id = :monitorId")
    fun queryByTaskId(monitorId: String): List<MonitorData>

    /**
     * The argument is matched against monitor_id, and null is returned when no row matches.
     */
    @Query("SELECT * FROM monitor_info Where monitor_id = :beginTime ")
    fun getByUserId(beginTime: String): MonitorData?

    @Query("SELECT * FROM monitor_info Where user_id = :userId OR id = :userId")
    fun queryByUserIdOrPrematureMonitorId(userId: String): List<MonitorData>

    /**
     * One string is tested against both user_id and monitor_id, so a row matches if either column
     * equals it.
     */
    @Query("SELECT * FROM monitor_info Where user_id = :userId OR monitor_id = :userId")
    fun queryByuserIdOrMonitorId(userId: String): List<MonitorData>

    /**
     * Uses the same match as above but keeps only rows whose monitor_tips is not NULL.
     */
    @Query("SELECT * FROM monitor_info Where (user_id = :userId OR monitor_id = :userId ) AND monitor_tips IS NOT NULL ")
    fun queryByuserIdOrMonitorIdAndTips(userId: String): List<MonitorData>

    @Query("SELECT * FROM monitor_info Where user_id = :userId ")
    fun queryByuserId(userId: String): List<MonitorData>

    @Query("SELECT * FROM monitor_info Where id = :uid")
    fun queryByuid(uid: Int?): MonitorData?

    @Query("SELECT * FROM monitor_info Where monitor_id != '' AND user_id  = :userId")
    fun queryByuserIdAndMonitorId(userId: String): List<MonitorData>

    /**
     * Keeps rows whose monitor_id is neither empty nor NULL, and whose uploadCompleted equals '1'.
     */
    @Query("SELECT * FROM monitor_info Where monitor_id != '' AND user_id  = :userId AND uploadCompleted = '1'")
    fun queryByuserIdAndMonitorIdUploaded(userId: String): List<MonitorData>
}
