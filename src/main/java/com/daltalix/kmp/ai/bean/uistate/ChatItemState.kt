/*
 * Models the two kinds of chat list entries, a user's question and the agent's answer, as one
 * sealed serializable hierarchy, so a list of items can be stored or restored as a whole. Both
 * kinds share only the required clientId; every other field is optional or defaulted.
 */
package com.daltalix.kmp.ai.bean.uistate

import com.daltalix.kmp.ai.bean.AiChatBizType
import kotlinx.serialization.Serializable

@Serializable
sealed class ChatItemState {
    /**
     * Each subclass must supply this non-null id, unlike the nullable askId and answerId.
     */
    abstract val clientId: String

    /**
     * A question entry built from only a clientId gets COMMON_CHAT as its business type and null
     * for all other fields.
     */
    @Serializable
    data class UserQuestionChatItemState(
        override val clientId: String,
        val askId: String? = null,
        val answerId: String? = null,
        val question: String? = null,
        val bizType: AiChatBizType = AiChatBizType.COMMON_CHAT,
        val file: ChatFileState? = null,
        val images: List<String>? = null,
        val recordId:String? = null
    ) : ChatItemState()

    /**
     * An answer entry groups its optional display sections with their expansion flags.
     * isCrisisIntervention returns false when the card state or card list is null, because `==
     * true` turns a null result into false.
     */
    @Serializable
    data class AgentAnswerChatItemState(
        override val clientId: String,
        val askId: String? = null,
        val answerId: String? = null,
        val bizType: AiChatBizType = AiChatBizType.COMMON_CHAT,
        val isLoading: Boolean = false,
        val statusUiState: AnswerStatusUiState? = null,
        val reportReadingStep: Int? = null,
        val healthArchiveCardData: AiHealthArchiveCardBean? = null,
        val sourceUiState: AnswerSourcesUiState? = null,
        val videoUiState: AnswerVideosUiState? = null,
        val cardUiState: AnswerCardsUiState? = null,
        val healthArchiveCardExpanded: Boolean = false,
        val sourceCardExpanded: Boolean = false,
        val thinkCardState: ThinkCardState? = null,
        val thinkContent: String?= null,
        val answerContentState: AnswerContentState? = null,
        val answerContent: String?=null,
        val healthReportGenerateUiState: AiHealthReportGenerateUiState? = null,
        val isLike: Boolean? = null,
        val canReAsk: Boolean = false
    ): ChatItemState() {
        /**
         * 紧急干预：卡片列表中是否包含 kind 为 crisis_intervention 的隐藏卡片。
         */
        fun isCrisisIntervention(): Boolean =
            cardUiState?.cardList?.any { it is RecommendCardBean.RecommendHiddenCardBean && it.kind == "crisis_intervention" } == true
    }
}
