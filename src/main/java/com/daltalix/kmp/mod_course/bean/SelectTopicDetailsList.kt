/*
 * Holds one topic item decoded from JSON; size, duration and process stay raw JsonElement values,
 * so they accept any JSON type.
 */
package com.daltalix.kmp.mod_course.bean

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * Every property has a default, so absent keys decode fine: check becomes false, all others null.
 */
@Serializable
data class SelectTopicDetailsList(
    var id: String? = null,
    var objectId: String? = null,
    var size: JsonElement? = null,
    var name: String? = null,
    var check: Boolean? = false,
    var duration: JsonElement? = null,
    var imageUrl: String? = null,
    var contentUrl: String? = null,
    var type: Int? = null,
    var contentBody: String? = null,
    var process: JsonElement? = null,
    var isAuto: Boolean? = null,
    val homework: String? = null,
)
