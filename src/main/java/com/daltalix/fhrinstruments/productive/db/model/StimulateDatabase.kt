/*
 * Declares the Room database, which holds the single StimulateModel table at schema version 1 and
 * exposes its DAO through simulateModelDao.
 */
package com.daltalix.fhrinstruments.productive.db.model

import androidx.room.Database
import androidx.room.RoomDatabase
import com.daltalix.fhrinstruments.productive.db.model.bean.StimulateModel

@Database(entities = [StimulateModel::class], version = 1, exportSchema = false)
abstract class StimulateDatabase : RoomDatabase() {

    abstract fun simulateModelDao(): StimulateModelDao
}
