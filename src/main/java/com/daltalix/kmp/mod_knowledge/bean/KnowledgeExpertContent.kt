/*
 * Declares a kotlinx.serialization data class holding one content record's names, URLs, category,
 * numeric codes and timestamps, with no behavior of its own.
 */
package com.daltalix.kmp.mod_knowledge.bean

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * Every property defaults to null, so JSON keys that are absent decode as null; duration and
 * clickCount stay raw JsonElement, which accepts a number, string or any other JSON shape.
 */
@Serializable
data class KnowledgeExpertContent(
    val id: String? = null,
    val contentName: String? = null,
    val titleName: String? = null,
    val hospitalName: String? = null,
    val pageUrl: String? = null,
    val imageUrl: String? = null,
    val contentUrl: String? = null,
    val duration: JsonElement? = null,
    val labelName: String? = null,
    val clickCount: JsonElement? = null,
    val categoryId: String? = null,
    val categoryName: String? = null,
    val categoryNames: String? = null,
    val type: Int? = null,
    val businessType: Int? = null,
    val sourceType: Int? = null,
    val status: Int? = null,
    val createTime: String? = null,
    val modifyTime: String? = null,
)
