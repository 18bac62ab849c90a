/*
 * Defines a serializable record holding one reading's type, time, unit, result, value and
 * time-type fields, plus a list of DateStatusItem entries.
 */
package com.daltalix.kmp.mod_health.bean

import kotlinx.serialization.Serializable

/**
 * Each property defaults to null, so decoding still succeeds when any key is missing from the
 * input.
 */
@Serializable
data class SugarData(
    val dataType: Int? = null,
    val dataTypeName: String? = null,
    val monitorTime: Long? = null,
    val unit: String? = null,
    val resultId: Int? = null,
    val resultName: String? = null,
    val sugarValue: String? = null,
    val timeType: Int? = null,
    val timeTypeRemark: String? = null,
    val dateStatusList: List<DateStatusItem>? = null
)
