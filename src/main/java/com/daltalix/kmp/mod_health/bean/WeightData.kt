/*
 * Holds one weight reading plus a list of date average items, with every field nullable and null
 * by default.
 */
package com.daltalix.kmp.mod_health.bean

import kotlinx.serialization.Serializable

/**
 * The null defaults let decoding succeed when any property is absent from the input.
 */
@Serializable
data class WeightData(
    val dataType: Int? = null,
    val dataTypeName: String? = null,
    val monitorTime: Long? = null,
    val unit: String? = null,
    val resultId: Int? = null,
    val resultName: String? = null,
    val weight: Double? = null,
    val dateWeightAvgData: List<DateAvgItem>? = null
)
