package com.daltalix.kmp.healthdata.model.huawei

import kotlinx.serialization.Serializable

/**
 * Latest sample point per data type name.
 */
@Serializable
data class InstantaneousResponse(
    val samplePoints: Map<String, SamplePoint>? = emptyMap()
)
