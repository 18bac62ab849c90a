/*
 * Top-level wrapper for window groups; a missing group field decodes as empty.
 */
package com.daltalix.kmp.healthdata.model.huawei

import kotlinx.serialization.Serializable

@Serializable
data class PolymerizeResponse(
    val group: List<PolymerizeGroup>? = emptyList()
)
