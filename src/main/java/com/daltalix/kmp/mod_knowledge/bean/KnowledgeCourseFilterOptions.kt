/*
 * Serializable pair of optional course filter groups, psychology and sport, each defaulting to
 * null when absent.
 */
package com.daltalix.kmp.mod_knowledge.bean

import kotlinx.serialization.Serializable

@Serializable
data class KnowledgeCourseFilterOptions(
    val psychology: KnowledgeCourseFilterGroup? = null,
    val sport: KnowledgeCourseFilterGroup? = null,
)
