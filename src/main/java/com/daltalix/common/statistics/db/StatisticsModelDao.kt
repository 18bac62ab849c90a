/*
 * Declares the operations on the StatisticsModel table: insert, update by uid, read one row, and
 * delete either by uid or all rows.
 */
package com.daltalix.common.statistics.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

@Dao
interface StatisticsModelDao {
    @Insert
    fun insert(statisticsModel: StatisticsModel)

    @Update
    fun updateAll(statisticsModel: StatisticsModel)

    /**
     * The return type is non-null, so with no rows the implementation throws instead of returning
     * null.
     */
    @Query("SELECT * FROM statisticsModel LIMIT 1")
    fun findStatisticsModel(): StatisticsModel

    /**
     * 根据uid删除
     *
     * @param uid
     */
    @Query("delete from statisticsModel where uid=:uid")
    fun deleteByID(uid: Int)


    /**
     * 删除全部
     */
    @Query("delete  FROM statisticsModel")
    fun deleteAll()
}
