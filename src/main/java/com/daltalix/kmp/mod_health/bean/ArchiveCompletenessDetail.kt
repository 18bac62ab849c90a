/*
 * Holds a serializable completeness score together with its groups.
 */
package com.daltalix.kmp.mod_health.bean

import kotlinx.serialization.Serializable

/**
 * Null defaults let decoding succeed when either field is absent.
 */
@Serializable
data class ArchiveCompletenessDetail(
    val totalScore: Int? = null,
    val groups: List<ArchiveCompletenessGroup>? = null
)
