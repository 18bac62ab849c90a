/*
 * Serializable chat record with an optional sender id and name, both defaulting to null.
 */
package com.daltalix.kmp.mod_mine.bean

import kotlinx.serialization.Serializable

@Serializable
data class SingleChatItem(
    val fromUserId: String? = null,
    val fromUserName: String? = null,
)
