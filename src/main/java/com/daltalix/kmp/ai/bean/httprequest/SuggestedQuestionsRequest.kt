package com.daltalix.kmp.ai.bean.httprequest

import kotlinx.serialization.Serializable

/**
 * 联想提问请求体。
 */
@Serializable
data class SuggestedQuestionsRequest(
    val reqId: String? = null,
    val askId: String? = null,
    val type: Int = 1,
    val suggestedType: Int? = null,
    val pregnancyStatus: String? = null,
    var deliveryTime: String? = null,
    val lastMenstrual: String? = null,
)
