package com.daltalix.fhrinstruments.homehealth.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One fetal-movement counting session, kept in fetalMovementData.db until it is uploaded.
 * isLocal 1 marks a session restored from the database, isOpenFloat 1 shows the floating counter.
 */
@Parcelize
data class FetalMovementModel(
    var uid: Int = 0,
    var userId: String? = null,
    var beginTime: Long? = null, // 开始时间
    var endTime: Long? = null, // 结束时间
    var effectiveTime: Long? = null, // 上一次有效胎动时间
    var actualFetalMovement: Int = 0, // 总胎动
    var value: Int = 0, // 有效胎动
    var maxMonitorTime: Int = 0, // 监测时长（分钟）
    var minMonitorTime: Int = 0,
    var isUpload: Int = 0,
    var isLocal: Int = 0,
    var isOpenFloat: Int = 0
) : Parcelable
