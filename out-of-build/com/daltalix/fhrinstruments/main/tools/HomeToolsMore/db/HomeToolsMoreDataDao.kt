/*
 * Declares the Room operations on the MainTools table: an insert that replaces on conflict, an
 * update, the five newest rows of a user by timeMillis, one row by id and user, and a delete of
 * every row. Reads default the user to AccountHelper.userId.
 */
package com.daltalix.fhrinstruments.main.tools.HomeToolsMore.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.daltalix.account.AccountHelper
import com.daltalix.fhrinstruments.main.bean.MainTools

/**
 * deleteAll has no userId filter, so it clears the rows of every user, unlike the two reads.
 */
@Dao
interface HomeToolsMoreDataDao {
    /**
     * 写入
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(mainTools: MainTools)
    /**
     * 更新
     */
    @Update
    fun updateAll(mainTools: MainTools)

    /**
     * 查询
     */
    @Query("SELECT * FROM MainTools  where userId=:userid  order by timeMillis desc LIMIT 5")
    fun findAll(userid: String = AccountHelper.userId): List<MainTools>

    /**
     * 按 id 查询单项
     */
    @Query("SELECT *  FROM MainTools where id=:id  and userId=:userid LIMIT 1")
    fun findItem(id: String,userid: String = AccountHelper.userId): MainTools?

    @Query("delete  FROM MainTools ")
    fun deleteAll()
}
