/*
 * Models one serializable knowledge category record.
 */
package com.daltalix.kmp.mod_knowledge.bean

import kotlinx.serialization.Serializable

/**
 * Null defaults let payloads that omit any key still decode.
 */
@Serializable
data class KnowledgeCategory(
    val id: String? = null,
    val name: String? = null,
    val categoryName: String? = null,
    val parentId: String? = null,
    val sortId: Int? = null,
    val status: Int? = null
)
