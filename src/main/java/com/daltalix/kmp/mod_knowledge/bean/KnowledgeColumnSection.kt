/*
 * Deserializable knowledge column holding course items, expert subsections and an untyped JSON
 * map.
 */
package com.daltalix.kmp.mod_knowledge.bean

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * Every property defaults to null, so JSON that omits any of these keys still decodes.
 */
@Serializable
data class KnowledgeColumnSection(
    val code: String? = null,
    val columnName: String? = null,
    val content: List<KnowledgeCourseItem>? = null,
    val columnContentSub: List<KnowledgeExpertSection>? = null,
    val map: JsonElement? = null
)
