/*
 * Holds the decoded payload of an answer: the request, ask and answer ids, plus optional lists of
 * sources, cards and rehab therapist cards, and a profile flag. It does no parsing of its own.
 * kotlinx.serialization builds it from the payload, and the three nested classes are the element
 * types of the lists.
 */
package com.daltalix.kmp.ai.bean.httprequest

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so a payload missing any key still decodes. Absent keys become
 * null, except combineUserProfile: a missing key gives false, while an explicit null gives null.
 */
@Serializable
data class AskAnswerResult(
    val reqId: String? = null,
    val askId: String? = null,
    val answerId: String? = null,
    val sources: List<AnswerSource>? = null,
    val cards: List<CardBean>? = null,
    val rehabTherapistCards: List<RehabTherapistCardBean>? = null,
    val combineUserProfile: Boolean? = false,
) {
    /**
     * date and metaData stay as raw strings and are never parsed here.
     */
    @Serializable
    data class AnswerSource(
        val id: String? = null,
        val messageId: String? = null,
        val sourceType: String? = null,
        val sourceId: String? = null,
        val title: String? = null,
        val content: String? = null,
        val url: String? = null,
        val coverUrl: String? = null,
        val sortOrder: Int? = null,
        val date: String? = null,
        val metaData: String? = null,
    )

    /**
     * tags is one string while stageTags is a list. skipType is a plain Int, so any number
     * decodes.
     */
    @Serializable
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

    /**
     * canReservation is an Int, not a Boolean, and confidence is kept as a string.
     */
    @Serializable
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
}
