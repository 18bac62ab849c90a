/*
 * Room DAO for the StimulateModel table. It can insert or replace a row, read all rows, update a
 * row by primary key, and delete either every row or the rows that match a start time.
 */
package com.daltalix.fhrinstruments.productive.db.model

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.daltalix.fhrinstruments.productive.db.model.bean.StimulateModel

@Dao
interface StimulateModelDao {
    /**
     * REPLACE overwrites an existing row that has the same uid instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
     fun insertAll(stimulateModel: StimulateModel)

    @Query("select * from StimulateModel")
     fun findAll(): List<StimulateModel>

    @Update
    fun updateAll(stimulateModel: StimulateModel)

    @Query("DELETE FROM StimulateModel")
    fun deleteAll()

    /**
     * The match uses exact string equality, so every row with that startDateTime is deleted.
     */
    @Query("DELETE FROM StimulateModel WHERE startDateTime = :startDateTime")
    fun deleteByStartDateTime(startDateTime: String)
}
