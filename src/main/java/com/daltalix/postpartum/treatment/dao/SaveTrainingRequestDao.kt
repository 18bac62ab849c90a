/*
 * Room DAO for SaveTrainingRequest rows, which are always filtered by user. The finders and
 * deleteByBeginTime default their userid to BaseApplication.instance.getUserId_2(), so callers
 * that omit it act on the current user's rows only. insertAll replaces any existing row with the
 * same key. findAll lists one user's rows with the newest beginTime first. findItem and
 * deleteByBeginTime target a single row by beginTime plus userid.
 */
package com.daltalix.postpartum.treatment.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.daltalix.common.base.BaseApplication
import com.daltalix.postpartum.bean.SaveTrainingRequest

@Dao
interface SaveTrainingRequestDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(saveTrainingRequest: SaveTrainingRequest)

    @Delete
    fun delete(saveTrainingRequest: SaveTrainingRequest)

    @Query("SELECT * FROM savetrainingrequest  where userId=:userid order by beginTime desc ")
    fun findAll(userid: String = BaseApplication.instance.getUserId_2()): List<SaveTrainingRequest>


    @Query("SELECT *  FROM savetrainingrequest where beginTime=:beginTime  and userId=:userid LIMIT 1")
    fun findItem(beginTime: Long, userid: String = BaseApplication.instance.getUserId_2()): SaveTrainingRequest?

    @Query("delete from savetrainingrequest where beginTime=:beginTime and userId=:userid")
    fun deleteByBeginTime(beginTime: Long, userid: String = BaseApplication.instance.getUserId_2())

}
