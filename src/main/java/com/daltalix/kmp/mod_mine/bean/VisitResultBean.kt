/*
 * Serializable visit result pairing an optional id with a map of string keys to JSON objects.
 */
package com.daltalix.kmp.mod_mine.bean

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

@Serializable
data class VisitResultBean(
    val id: String? = null,
    val resultMap: Map<String, JsonObject>? = null
)
