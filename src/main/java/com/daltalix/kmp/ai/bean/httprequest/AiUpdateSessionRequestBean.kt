/*
 * Serializable conversation id and name, both optional and null by default.
 */
package com.daltalix.kmp.ai.bean.httprequest

import kotlinx.serialization.Serializable

@Serializable
data class AiUpdateSessionRequestBean(
    val conversationId: String? = null,
    val name: String? = null,
)
