package com.daltalix.kmp.mod_knowledge.bean

import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so payloads missing any key still decode without a missing-field
 * error.
 */
@Serializable
data class KnowledgeCourseFilterItem(
    val filterDimensionName: String? = null,
    val filterType: Int? = null,
    val filterOptions: List<KnowledgeFilterOption>? = null,
) {
    // Dimension name without any trailing parenthesized part (full-width or ASCII).
    val displayName: String?
        get() = filterDimensionName?.substringBefore("（")?.substringBefore("(")
}
