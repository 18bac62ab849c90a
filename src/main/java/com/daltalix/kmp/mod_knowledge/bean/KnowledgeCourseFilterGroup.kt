/*
 * Groups five optional filter categories for knowledge courses into one serializable value.
 */
package com.daltalix.kmp.mod_knowledge.bean

import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so kotlinx.serialization treats each key as optional when
 * decoding.
 */
@Serializable
data class KnowledgeCourseFilterGroup(
    val bodyImprovements: KnowledgeCourseFilterItem? = null,
    val chargingDirections: KnowledgeCourseFilterItem? = null,
    val courseTypes: KnowledgeCourseFilterItem? = null,
    val pregnancyStages: KnowledgeCourseFilterItem? = null,
    val sportTypes: KnowledgeCourseFilterItem? = null
)
