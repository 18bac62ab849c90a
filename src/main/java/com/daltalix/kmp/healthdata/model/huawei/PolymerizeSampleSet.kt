/*
 * Serializable container for sample points; a missing field decodes as an empty list.
 */
package com.daltalix.kmp.healthdata.model.huawei

import kotlinx.serialization.Serializable

@Serializable
data class PolymerizeSampleSet(
    val samplePoints: List<SamplePoint>? = listOf()
)
