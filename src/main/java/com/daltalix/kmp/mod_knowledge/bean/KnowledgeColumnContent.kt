/*
 * Holds one knowledge column entry as an immutable value for kotlinx.serialization encoding and
 * decoding.
 */
package com.daltalix.kmp.mod_knowledge.bean

import kotlinx.serialization.Serializable

/**
 * Each property defaults to null, so input that lacks any of these keys still decodes instead of
 * throwing.
 */
@Serializable
data class KnowledgeColumnContent(
    val id: String? = null,
    val code: String? = null,
    val name: String? = null,
    val columnName: String? = null,
    val count: Int? = null,
    val sortId: Int? = null,
    val status: Int? = null
)
