/*
 * Recursive serializable node whose sections nest through columnContentSub, each holding optional
 * content and an unparsed JSON map.
 */
package com.daltalix.kmp.mod_knowledge.bean

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * Every property defaults to null, so missing JSON keys decode without error.
 */
@Serializable
data class KnowledgeExpertSection(
    val code: String? = null,
    val columnName: String? = null,
    val content: List<KnowledgeExpertContent>? = null,
    val columnContentSub: List<KnowledgeExpertSection>? = null,
    val map: JsonElement? = null,
)
