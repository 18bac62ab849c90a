/*
 * Serializable paging request for one category, where pageSize is 20 unless set.
 */
package com.daltalix.kmp.mod_knowledge.bean

import kotlinx.serialization.Serializable

@Serializable
data class KnowledgeHealthMoreRequest(
    val categoryId: String,
    val pageNum: Int,
    val pageSize: Int = 20,
)
