/*
 * Holds the data returned for one answered question: ask and answer ids, sources, and two optional
 * card lists, one of general cards and one of rehab therapist cards. Both lists default to null
 * and the combineUserProfile flag defaults to false, so they can be left out. The type only
 * carries data; it has no behavior beyond what Kotlin generates for data classes.
 */
package com.daltalix.ai.network.bean

/**
 * Summary: 问法回答
 */
data class AskAnswerResult(
    val askId: String?,
    val answerId: String?,
    val sources: List<AnswerSource>?,
    val cards: List<CardBean>? = null,
    val rehabTherapistCards: List<RehabTherapistCardBean>? = null,
    val combineUserProfile: Boolean = false,
) {
    /**
     * Every field is nullable and defaults to null, so callers must null-check. canReservation is
     * an Int and confidence a String, left for callers to interpret.
     */
    data class RehabTherapistCardBean(
        val cardId: String? = null,
        val cardType: String? = null,
        val cardSource: String? = null,
        val title: String? = null,
        val description: String? = null,
        val disclaimer: String? = null,
        val skipUrl: String? = null,
        val canReservation: Int? = null,
        val triggerType: String? = null,
        val triggerReason: String? = null,
        val confidence: String? = null,
    )

    /**
     * All fields default to null, so any subset may be present. cardUrl, url and skipUrl all exist
     * side by side, and choosing between them is left to callers. tags is one String, while
     * stageTags is a list.
     */
    data class CardBean(
        val cardId: String? = null,
        val cardType: String? = null,
        val cardSource: String? = null,
        val resourceId: String? = null,
        val toolId: String? = null,
        val name: String? = null,
        val title: String? = null,
        val summary: String? = null,
        val narration: String? = null,
        val imageUrl: String? = null,
        val skipType: Int? = null,
        val cardUrl: String? = null,
        val url: String? = null,
        val skipUrl: String? = null,
        val tags: String? = null,
        val stageTags: List<String>? = null,
        val sportType: String? = null,
        val duration: String? = null,
        val reason: String? = null,
        val toolName: String? = null,
        val toolIcon: String? = null,
        val toolBackground: String? = null,
        val toolDescription: String? = null,
        val recordId: String? = null,
        val content: String? = null,
    )
}
