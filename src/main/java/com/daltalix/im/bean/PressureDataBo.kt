/*
 * One blood-pressure reading with heart rate, monitor result and owner ids; every field is
 * nullable and defaults to null, so a partly filled reading still builds.
 */
package com.daltalix.im.bean

data class PressureDataBo(
    val dataSource: String? = null,
    val dataType: Int? = null,
    val description: String? = null,
    val heartRate: Int? = null,
    val highBloodPressure: Int? = null,
    val hospitalId: String? = null,
    val lowBloodPressure: Int? = null,
    val monitorDate: String? = null, //测量时间
    val monitorId: String? = null,
    val monitorResults: String? = null,
    val monitorResultsId: Int? = null,
    val recordTime: Long? = null,
    val userId: String? = null,
    val color:String? = null //颜色
)
