/*
 * Carries one weight record's values as a serializable data class; every property is nullable and
 * defaults to null, so decoding accepts input lacking any of these keys.
 */
package com.daltalix.kmp.mod_weight.bean

import kotlinx.serialization.Serializable

/**
 * The generated serializer uses each property name as its key, so renaming a property changes the
 * expected key.
 */
@Serializable
data class WeightRecordItem(
    val date: Long? = null,
    val dateStr: String? = null,
    val descriptionField: String? = null,
    val monitorResults: String? = null,
    val monitorResultsId: Int? = null,
    val timeStr: String? = null,
    val weight: Double? = null,
    val dataSource: String? = null,
    val color: String? = null,
    val monitorId: String? = null,
    val bodyFatScaleMonitor: Int? = null,
    val pregnancyTimes: Int? = null,
    val showStatus: Int? = null,
    val bmiLevelName: String? = null,
    val bmiLevelColor: String? = null,
)
