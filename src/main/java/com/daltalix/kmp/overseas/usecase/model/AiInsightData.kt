/*
 * Payload of the insight response; every field is nullable and defaults to null, so absent JSON
 * keys still decode.
 */
package com.daltalix.kmp.overseas.usecase.model

import kotlinx.serialization.Serializable

@Serializable
data class AiInsightData(
    val content: String? = null,
    val insightTitle: String? = null,
    val status: AiInsightStatus? = null,
    val scene: String? = null,
    val title: String? = null,
    val updateTime: String? = null
)
