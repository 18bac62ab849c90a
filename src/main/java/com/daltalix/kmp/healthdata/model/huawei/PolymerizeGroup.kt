/*
 * Models one time window, with start, end and sample sets, decoded by kotlinx.serialization.
 */
package com.daltalix.kmp.healthdata.model.huawei

import kotlinx.serialization.Serializable

@Serializable
data class PolymerizeGroup(
    val startTime: Long? = 0L,
    val endTime: Long? = 0L,
    val sampleSet: List<PolymerizeSampleSet>? = emptyList()
)
