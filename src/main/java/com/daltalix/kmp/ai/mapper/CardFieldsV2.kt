/*
 * Copies a V2 stream card item field by field into CardFields, leaving title null, then builds the
 * recommend card from its card type. Unlike V1, the course-detail lookup is required, and
 * HOME_HEALTH produces a card.
 */
package com.daltalix.kmp.ai.mapper

import com.daltalix.kmp.ai.bean.httprequest.OnGetTopicCourseDetailBean
import com.daltalix.kmp.ai.bean.httprequest.sse.AgentSseJsonContentBean
import com.daltalix.kmp.ai.bean.uistate.RecommendCardBean

/**
 * V2 适配器：[AgentSseJsonContentBean.CardsBean.CardItem] -> [CardFields]
 */
fun AgentSseJsonContentBean.CardsBean.CardItem.toCardFields(): CardFields = CardFields(
    cardType = CardType.createByType(cardType),
    cardId = cardId,
    resourceId = resourceId,
    toolId = toolId,
    toolName = toolName,
    toolIcon = toolIcon,
    recordId = recordId,
    cardUrl = cardUrl,
    skipUrl = skipUrl,
    skipType = skipType,
    content = content
)

/**
 * 将 [CardFields] 转换为 [RecommendCardBean]（V2 分支）
 *
 * cardType 为 null（未知类型）时返回 null。
 */
suspend fun CardFields.toRecommendCardV2(
    getCourseDetailFunc: suspend (List<String>) -> Result<List<OnGetTopicCourseDetailBean>>
): RecommendCardBean? = when (cardType) {
    // This when has no else branch, so a new CardType value must be mapped here before this
    // compiles.
    null -> null
    CardType.COURSE -> toCourseCard(getCourseDetailFunc)
    CardType.SCALE -> toScaleCard()
    CardType.MICRO_EXERCISE -> toMicroExerciseCard()
    CardType.HELP -> toCrisisInterventionCard()
    CardType.HOME_HEALTH -> toHomeHealthCard()
    // 运动康复师卡片复用咨询师卡片
    CardType.SPORT_REHAB_THERAPIST ->
        toCounselorCard(title = "预约康复师")
    // This uses the same builder as the rehab branch; only the title argument differs.
    CardType.COUNSELOR ->
        toCounselorCard(title = "预约心理咨询师")
}
