/*
 * Declares the Room database for fetal movement records, whose only data access is the
 * fetalMovementModelDao accessor.
 */
package com.daltalix.fhrinstruments.homehealth.fetalmovement.db

import androidx.room.RoomDatabase

/**
 *@describe 胎动数据库
 */
abstract class FetalMovementDatabase : RoomDatabase(){
    abstract fun fetalMovementModelDao(): FetalMovementModelDataDao
}
