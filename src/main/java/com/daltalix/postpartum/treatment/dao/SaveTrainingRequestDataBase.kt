/*
 * Room database whose only table holds SaveTrainingRequest rows at schema version 1. It registers
 * LisProgramDataConverter so programDataList can be stored as text, and hands out the DAO through
 * saveTrainingRequestDao.
 */
package com.daltalix.postpartum.treatment.dao

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.daltalix.postpartum.bean.SaveTrainingRequest

@Database(
    entities = [SaveTrainingRequest::class],
    version = 1,
    autoMigrations = [

    ]
)
@TypeConverters(LisProgramDataConverter::class)
abstract class SaveTrainingRequestDataBase : RoomDatabase() {
    abstract fun saveTrainingRequestDao(): SaveTrainingRequestDao
}
