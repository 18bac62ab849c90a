/*
 * Turns the JSON payload of typed SSE json-content events into chat UI states: tool status,
 * sources, videos and recommendation cards. It also builds the final health report from
 * accumulated JSON. Every decoder goes through one lenient Json and returns null, or the previous
 * state, instead of throwing. Only the status mapper merges with earlier state. The card mapper
 * suspends because course cards fetch details through the supplied function.
 */
package com.daltalix.kmp.ai.mapper

import com.daltalix.kmp.ai.bean.httprequest.OnGetTopicCourseDetailBean
import com.daltalix.kmp.ai.bean.httprequest.sse.AgentSseJsonContentBean
import com.daltalix.kmp.ai.bean.httprequest.sse.AiHealthAssessmentResponse
import com.daltalix.kmp.ai.bean.uistate.AiHealthReportGenerateUiState
import com.daltalix.kmp.ai.bean.uistate.AnswerCardsUiState
import com.daltalix.kmp.ai.bean.uistate.AnswerSourcesUiState
import com.daltalix.kmp.ai.bean.uistate.AnswerStatusUiState
import com.daltalix.kmp.ai.bean.uistate.AnswerVideosUiState
import com.daltalix.kmp.ai.usecase.AgentChatEvent
import com.daltalix.kmp.overseas.utils.Logger
import kotlinx.serialization.json.Json

/**
 * Ignoring unknown keys lets a payload carry fields these beans do not declare.
 */
private val sseJson = Json { ignoreUnknownKeys = true }

/** 解析 json-content 的 json；为空或解析失败返回 null */
private inline fun <reified T> AgentChatEvent.JsonContent.decodeOrNull(): T? {
    // A null or blank payload returns null without logging; only real decoding failures are
    // logged.
    val text = json?.takeIf { it.isNotBlank() } ?: return null
    return try {
        sseJson.decodeFromString<T>(text)
    } catch (e: Exception) {
        Logger.e("AgentSseMapper", "json-content 解析失败：${e.message}")
        null
    }
}

/**
 * json-content 子类型 TOOL_STATUS -> 状态列表。
 * 同一 seq 的状态覆盖旧值（阶段推进），新的 seq 追加到末尾；标题取最新一条的文案。
 */
fun convertToAgentSseStatusUiState(
    event: AgentChatEvent.JsonContent,
    old: AnswerStatusUiState?
): AnswerStatusUiState? {
    // An undecodable payload returns the previous state unchanged, so one bad event does not clear
    // earlier statuses.
    val bean = event.decodeOrNull<AgentSseJsonContentBean.ToolStatusBean>() ?: return old
    // Without a seq, the item takes the current list size: with two statuses stored it gets seq 2
    // and is appended. Without content, the tool name is used, and an empty string after that.
    val item = AnswerStatusUiState.StatusItem(
        seq = bean.seq ?: (old?.statusList?.size ?: 0),
        content = bean.content ?: bean.toolName.orEmpty(),
        phase = AnswerStatusUiState.Phase.createByString(bean.phase)
    )
    val list = old?.statusList.orEmpty().toMutableList()
    val index = list.indexOfFirst { it.seq == item.seq }
    // Example: with stored seqs 0 and 1, an event with seq 1 replaces the second entry in place,
    // while seq 2 is added at the end.
    if (index != -1) list[index] = item else list.add(item)
    return AnswerStatusUiState(title = item.content, statusList = list)
}

/** json-content 子类型 SOURCES -> 参考来源 */
fun convertToAgentSseSourceUiState(event: AgentChatEvent.JsonContent): AnswerSourcesUiState? {
    // A source's id falls back to its sourceId when id is absent. A missing list gives an empty
    // state, not null.
    val bean = event.decodeOrNull<AgentSseJsonContentBean.SourcesBean>() ?: return null
    return AnswerSourcesUiState(
        sourceList = bean.sources.orEmpty().map { source ->
            AnswerSourcesUiState.SourceItem(
                id = source.id ?: source.sourceId,
                sourceType = source.sourceType,
                sortOrder = source.sortOrder,
                title = source.title,
                content = source.content,
                url = source.url
            )
        }
    )
}

/** json-content 子类型 VIDEOS -> 相关视频 */
fun convertToAgentSseVideoUiState(event: AgentChatEvent.JsonContent): AnswerVideosUiState? {
    val bean = event.decodeOrNull<AgentSseJsonContentBean.VideosBean>() ?: return null
    return AnswerVideosUiState(
        videoList = bean.videos.orEmpty().map { video ->
            AnswerVideosUiState.VideoItem(
                id = video.id,
                sourceId = video.sourceId,
                title = video.title,
                content = video.content,
                url = video.url,
                coverUrl = video.coverUrl
            )
        }
    )
}

/** json-content 子类型 CARDS -> 推荐卡片（V2 分支，课程卡片异步获取详情，保持原顺序） */
suspend fun convertToAgentSseCardUiState(
    event: AgentChatEvent.JsonContent,
    getCourseDetailFunc: suspend (List<String>) -> Result<List<OnGetTopicCourseDetailBean>>
): AnswerCardsUiState? {
    val bean = event.decodeOrNull<AgentSseJsonContentBean.CardsBean>() ?: return null
    // Cards are converted one after another in payload order, and any card whose conversion
    // returns null is dropped.
    val cards = bean.cards.orEmpty().mapNotNull { card ->
        card.toCardFields().toRecommendCardV2(getCourseDetailFunc)
    }
    return AnswerCardsUiState(cardList = cards)
}

/** 健康报告各评估项的标题 */
private val healthReportDetailNames = mapOf(
    "fetal_heart_monitor" to "胎心管理",
    "early_fetal_heart_monitor" to "早孕胎心管理",
    "blood_pressure" to "血压管理",
    "blood_sugar" to "血糖管理",
    "temperature" to "体温管理",
    "weight_management" to "体重管理",
    "blood_oxygen" to "血氧管理",
    "diet_exercise" to "饮食运动管理",
    "fetal_movement" to "数胎动",
    "neonatal_jaundice" to "新生儿黄疸",
)

/**
 * 将累计的报告 json 解析为终态结果：总体评估、各项详情（为空的项跳过）、综合指导（按序编号）。
 * json 为空或解析失败时 result 为 null。
 */
fun generateResult(state: AiHealthReportGenerateUiState): AiHealthReportGenerateUiState {
    // Only result is replaced; copy keeps every other field of the incoming state.
    val json = state.json?.takeIf { it.isNotBlank() } ?: return state.copy(result = null)
    val response = try {
        sseJson.decodeFromString<AiHealthAssessmentResponse>(json)
    } catch (e: Exception) {
        Logger.e("AgentSseMapper", "健康报告解析失败：${e.message}")
        return state.copy(result = null)
    }
    // Entries with a null value are skipped, and a missing summary, analysis or advice becomes an
    // empty string.
    val details = response.details.orEmpty().mapNotNull { (key, item) ->
        item ?: return@mapNotNull null
        AiHealthReportGenerateUiState.DetailItem(
            name = healthReportDetailNames[key] ?: key,
            summary = item.summary.orEmpty(),
            analysis = item.analysis.orEmpty(),
            advice = item.advice.orEmpty()
        )
    }
    // Numbering starts at 1, so ["多喝水", "早睡"] becomes "1、 多喝水\n2、 早睡"; an empty list gives "".
    val guidance = response.comprehensiveGuidance.orEmpty()
        .mapIndexed { index, text -> "${index + 1}、 $text" }
        .joinToString("\n")
    return state.copy(
        result = AiHealthReportGenerateUiState.ResultState(
            riskLevel = AiHealthReportGenerateUiState.RiskLevel.createByType(response.overallAssessment?.riskLevel),
            summary = response.overallAssessment?.summary.orEmpty(),
            details = details,
            guidance = guidance
        )
    )
}
