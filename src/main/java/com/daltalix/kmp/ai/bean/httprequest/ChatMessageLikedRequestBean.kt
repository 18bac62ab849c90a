/*
 * Serializable request body holding a message id and its liked flag, both mutable and null by
 * default.
 */
package com.daltalix.kmp.ai.bean.httprequest

import kotlinx.serialization.Serializable

@Serializable
data class ChatMessageLikedRequestBean(
    var messageId: String? = null,
    var liked: Boolean? = null,
)
