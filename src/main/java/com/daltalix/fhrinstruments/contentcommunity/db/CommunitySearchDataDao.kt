/*
 * DAO for the recent-search list. It finds the newest row id for a name and type pair, inserts or
 * updates a row, deletes one row or all rows, and reads back the ten newest rows, highest uid
 * first.
 */
package com.daltalix.fhrinstruments.contentcommunity.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.daltalix.fhrinstruments.contentcommunity.bean.CommunitySearchData

/**
 * 最近搜索数据
 */
@Dao
interface CommunitySearchDataDao {
    /**
     * When the same name and type appear more than once, the row with the highest uid is chosen.
     */
    @Query("SELECT uid FROM CommunitySearchData WHERE name = :name AND type = :type ORDER BY uid DESC LIMIT 1")
    fun queryByNameAndType(name: String, type: Int): Int
    @Insert
    fun insertAll(communitySearchData: CommunitySearchData)
    @Update
    fun updateAll(communitySearchData: CommunitySearchData)
    @Query("DELETE FROM CommunitySearchData WHERE uid = :uid")
    fun deleteByID(uid:Int)
    @Query("DELETE FROM CommunitySearchData")
    fun deleteAll()
    /**
     * LIMIT 10 only caps what is returned. Older rows stay in the table until deleteByID or
     * deleteAll removes them.
     */
    @Query("SELECT * FROM CommunitySearchData ORDER BY uid DESC LIMIT 10")
    fun findAll(): List<CommunitySearchData>
}
