/*
 * Turns AI chat results into chat item UI states, either from a live answer or from a stored
 * history entry. For a live answer, the plain recommend cards are converted concurrently and the
 * rehab therapist cards are then appended one by one. A health archive card built from the host
 * pregnancy profile is attached when requested, and the sources are mapped too. History entries
 * become either user question items or finished agent answers. An agent entry that is a generated
 * report is wrapped in a report state instead of plain text.
 */
package com.daltalix.kmp.ai.mapper

import com.daltalix.kmp.ai.bean.AiChatBizType
import com.daltalix.kmp.ai.bean.httprequest.AskAnswerResult
import com.daltalix.kmp.ai.bean.httprequest.HistorySessionDetailResult
import com.daltalix.kmp.ai.bean.httprequest.OnGetTopicCourseDetailBean
import com.daltalix.kmp.ai.bean.uistate.AiHealthArchiveCardBean
import com.daltalix.kmp.ai.bean.uistate.AiHealthReportGenerateUiState
import com.daltalix.kmp.ai.bean.uistate.AnswerCardsUiState
import com.daltalix.kmp.ai.bean.uistate.AnswerContentState
import com.daltalix.kmp.ai.bean.uistate.AnswerSourcesUiState
import com.daltalix.kmp.ai.bean.uistate.ChatItemState
import com.daltalix.kmp.ai.bean.uistate.RecommendCardBean
import com.daltalix.kmp.ai.bean.uistate.ThinkCardState
import com.daltalix.kmp.ai.bean.uistate.generateChatClientId
import com.daltalix.kmp.overseas.utils.HostProfileBridge
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

/**
 * AI 问答接口返回结果转换为 UI 状态
 * 
 * @param getCourseDetailFunc 用于异步获取课程详情的回调，可为空
 */
suspend fun AskAnswerResult.convertToUiState(
    getCourseDetailFunc: (suspend (List<String>) -> Result<List<OnGetTopicCourseDetailBean>>)? = null
): ChatItemState.AgentAnswerChatItemState {
    // A null card list becomes empty, so no async jobs start and the concurrent step yields an
    // empty list.
    val originalCards = cards ?: emptyList()
    // 处理推荐卡片（并发处理：每个卡片异步获取课程详情）
    var allRecommendCards: List<RecommendCardBean> = coroutineScope {
        // 将每个卡片的处理（`toRecommendCardV1`)并发执行
        originalCards.map { card ->
            async {
                // Each card runs in its own child coroutine; awaitAll returns results in the order
                // of the original cards. If any conversion throws, coroutineScope cancels the
                // other jobs and rethrows.
                val fields = card.toCardFields()
                // The conversion may return null, for example when a card cannot be built;
                // filterNotNull then drops that card instead of leaving a gap.
                fields.toRecommendCardV1(getCourseDetailFunc = getCourseDetailFunc)
            }
        }.awaitAll().filterNotNull()
    }

    // 处理“康复治疗师”卡片（合并到推荐卡片中，依次处理）
    val therapistCards = rehabTherapistCards
    // Therapist cards are converted one after another in the calling coroutine, not concurrently,
    // and always end up after the ordinary recommend cards.
    if (therapistCards != null) {
        val therapistCardList = therapistCards.mapNotNull { card ->
            val fields = card.toCardFields()
            fields.toRecommendCardV1(getCourseDetailFunc = getCourseDetailFunc)
        }
        // The read-only list is copied into a mutable one so therapist cards can be appended; the
        // ordinary cards keep their order.
        allRecommendCards = allRecommendCards.toMutableList().apply { addAll(therapistCardList) }
    }

    // 创建消息数据
    val agentMessage = ChatItemState.AgentAnswerChatItemState(
        clientId = generateChatClientId(),
        askId = askId,
        answerId = answerId,
        healthArchiveCardData = if (combineUserProfile == true) {
            // Runs only when combineUserProfile is exactly true; false or null gives no card, and
            // so does a missing profile.
            createHealthArchiveCardData()
        } else {
            null
        },
        sourceUiState = AnswerSourcesUiState(
            sourceList = sources?.map { source ->
                AnswerSourcesUiState.SourceItem(
                    id = source.id ?: source.sourceId,
                    sourceType = source.sourceType,
                    sortOrder = source.sortOrder,
                    title = source.title,
                    content = source.content,
                    url = source.url
                )
            } ?: emptyList()
        ),
        cardUiState = AnswerCardsUiState(
            cardList = allRecommendCards.ifEmpty { null }
        )
    )

    return agentMessage
}

/**
 * 历史消息转换为 UI 状态
 */
fun HistorySessionDetailResult.HistorySessionDetailBean.convertToHistoryUiState(): ChatItemState {
    // Only the exact string "user" counts as a user message; any other role, including null, is
    // treated as an agent message.
    return if (chatRole == "user") {
        ChatItemState.UserQuestionChatItemState(
            clientId = generateChatClientId(),
            askId = id,
            question = content,
            images = attachments?.mapNotNull { it.fileUrl },
        )
    } else {
        // AGENT 消息
        val bizType = bizType
        // The report branch needs both the REPORT_GENERATION type and non-blank content; a report
        // entry with blank content falls through to the plain answer branch.
        val type = bizType.let { AiChatBizType.createByType(it) }

        // AI 健康报告消息
        if (type == AiChatBizType.REPORT_GENERATION && !content.isNullOrBlank()) {
            // 1. 创建报告状态
            val reportState = AiHealthReportGenerateUiState(
                json = this.content
            )

            // 2. 创建消息状态
            ChatItemState.AgentAnswerChatItemState(
                clientId = generateChatClientId(),
                answerId = id,
                bizType = type,
                healthReportGenerateUiState = generateResult(reportState)
            )
        } else {
            // Stored answers are already complete, so the generating, streaming and thinking flags
            // are all false and the text shows in full at once.
            ChatItemState.AgentAnswerChatItemState(
                clientId = generateChatClientId(),
                answerId = id,
                answerContentState = AnswerContentState(
                    isGenerating = false,
                    enableTextStreaming = false
                ),
                answerContent = content,
                thinkCardState = ThinkCardState(
                    isThinking = false
                ),
                thinkContent = reasoningContent,
                sourceUiState = AnswerSourcesUiState(
                    sourceList = sources?.map { source ->
                        AnswerSourcesUiState.SourceItem(
                            id = source.id ?: source.sourceId,
                            sourceType = source.sourceType,
                            sortOrder = source.sortOrder,
                            title = source.title,
                            content = source.content,
                            url = source.url
                        )
                    } ?: emptyList()
                ),
                isLike = liked,
            )
        }
    }
}

/**
 * 创建健康档案数据
 */
private fun createHealthArchiveCardData(): AiHealthArchiveCardBean? {
    // With no stored profile the function returns null, and the answer carries no health archive
    // card.
    val profile = HostProfileBridge.getPregnancyProfile()
    return if (profile != null) {
        // Any status code other than 0, 1 or 3 gets the else-branch label.
        val statusText = when (profile.status) {
            0 -> "怀孕中"
            1 -> "已生育"
            3 -> "尚无孕育状态"
            else -> "备孕中"
        }
        // Week text exists only for status 0; a missing week or day counts as 0, e.g. week 12 with
        // no day gives "12周+0天".
        val pregWeek = if (profile.status == 0) {
            val week = profile.week ?: 0
            val day = profile.weekAndDay ?: 0
            "${week}周+${day}天"
        } else {
            null
        }
        // Height, weight and past history are passed through unchanged from the profile.
        AiHealthArchiveCardBean(
            pregnancyStatusText = statusText,
            pregnancyWeekText = pregWeek,
            heightText = profile.frontHeight,
            weightText = profile.frontWeight,
            pastHistory = profile.pastHistory,
        )
    } else {
        null
    }
}
