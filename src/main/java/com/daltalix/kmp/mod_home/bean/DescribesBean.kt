/*
 * Describes one content item decoded with kotlinx.serialization, with text, media size and
 * duration kept as strings plus a numeric click count.
 */
package com.daltalix.kmp.mod_home.bean

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so input that lacks any key still decodes instead of throwing.
 */
@Serializable
data class DescribesBean(
    val growthId: String? = null,
    val title: String? = null,
    val content: String? = null,
    val parentHintId: String? = null,
    val type: Int? = null,
    val height: String? = null,
    val duration: String? = null,
    val width: String? = null,
    val fileType: String? = null,
    val contentName: String? = null,
    val clickCount: Long? = null,
    val imageUrl: String? = null,
    val contentDescription: String? = null,
    val contentId: String? = null,
)
