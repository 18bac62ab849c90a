/*
 * Type defaults to 1 and every other field to null; only deliveryTime can be reassigned after
 * construction.
 */
package com.daltalix.ai.bean

data class SuggestedQuestionsRequest(
     val reqId: String? = null,
     val askId: String? = null,
     val type: Int = 1,
     val suggestedType: Int? = null,
     val pregnancyStatus: String? = null,
     var deliveryTime: String? = null,
    val lastMenstrual: String? = null
)
