/*
 * Declares the data-access operations on FetalMovementModel rows: insert, update by uid, per-user
 * listing filtered by upload flag, single lookup by begin time, and deletion by uid or by begin
 * time.
 */
package com.daltalix.fhrinstruments.homehealth.fetalmovement.db

import com.daltalix.fhrinstruments.homehealth.bean.FetalMovementModel

/**
 *@describe 胎动数据访问对象
 */
interface FetalMovementModelDataDao {

    fun insertAll(fetalMovementModel: FetalMovementModel)

    fun update(fetalMovementModel: FetalMovementModel)

    fun queryByUser(userId: String, isUpload: Int): List<FetalMovementModel>

    fun findByBeginTime(beginTime: Long): FetalMovementModel

    fun deleteByID(uid: Int)

    fun deleteByBeginTime(beginTime: Long)
}
