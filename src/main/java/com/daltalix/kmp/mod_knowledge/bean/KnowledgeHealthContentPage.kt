/*
 * Serializable page of health content: an absent list decodes as empty, and absent paging counts
 * stay null.
 */
package com.daltalix.kmp.mod_knowledge.bean

import kotlinx.serialization.Serializable

@Serializable
data class KnowledgeHealthContentPage(
    val list: List<KnowledgeHealthContent> = emptyList(),
    val total: Int? = null,
    val pageNum: Int? = null,
    val pageSize: Int? = null,
    val pages: Int? = null,
)
