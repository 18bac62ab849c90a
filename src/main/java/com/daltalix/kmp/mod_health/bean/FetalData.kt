/*
 * Holds one fetal monitoring result for serialization, with heart rate stored as text and per-date
 * status entries.
 */
package com.daltalix.kmp.mod_health.bean

import kotlinx.serialization.Serializable

/**
 * Null defaults let input missing any key still decode.
 */
@Serializable
data class FetalData(
    val dataType: Int? = null,
    val dataTypeName: String? = null,
    val monitorTime: Long? = null,
    val unit: String? = null,
    val resultId: Int? = null,
    val resultName: String? = null,
    val fetalHeartRate: String? = null,
    val totalMonitorNum: Int? = null,
    val dateStatusList: List<DateStatusItem>? = null
)
