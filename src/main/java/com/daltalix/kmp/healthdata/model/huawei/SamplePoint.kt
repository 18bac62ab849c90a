/*
 * Serializable sample with start and end times, a type name and values; every field is nullable
 * and takes its default when absent.
 */
package com.daltalix.kmp.healthdata.model.huawei

import kotlinx.serialization.Serializable

@Serializable
data class SamplePoint(
    val startTime: Long? = 0,
    val endTime: Long? = 0,
    val dataTypeName: String? = "",
    val value: List<HuaweiValue>? = listOf()



)
