/*
 * Serializable category holding an optional id, an optional name and its content list; keys
 * missing from the input decode to null or an empty list.
 */
package com.daltalix.kmp.mod_knowledge.bean

import kotlinx.serialization.Serializable

@Serializable
data class KnowledgeHealthSection(
    val categoryId: String? = null,
    val categoryName: String? = null,
    val contentList: List<KnowledgeHealthContent> = emptyList(),
)
