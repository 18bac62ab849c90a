/*
 * Converts both V1 card beans into CardFields, then turns a CardFields into the V1 recommend card
 * by choosing a builder from its card type. The general card bean copies every field except title.
 * The rehab-therapist bean carries only type, id, skip URL and title, so its other fields stay
 * null.
 */
package com.daltalix.kmp.ai.mapper

import com.daltalix.kmp.ai.bean.httprequest.AskAnswerResult
import com.daltalix.kmp.ai.bean.httprequest.OnGetTopicCourseDetailBean
import com.daltalix.kmp.ai.bean.uistate.RecommendCardBean

/**
 * V1 适配器：[AskAnswerResult.CardBean] -> [CardFields]
 */
fun AskAnswerResult.CardBean.toCardFields(): CardFields = CardFields(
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
 * V1 适配器：[AskAnswerResult.RehabTherapistCardBean] -> [CardFields]
 *
 * V1 运动康复师卡片使用独立 BO，此处归一化为 [CardFields]。
 */
fun AskAnswerResult.RehabTherapistCardBean.toCardFields(): CardFields = CardFields(
    cardType = CardType.createByType(cardType),
    cardId = cardId,
    skipUrl = skipUrl,
    title = title
)

/**
 * 将 [CardFields] 转换为 [RecommendCardBean]（V1 分支）
 *
 * 返回 null 表示此卡片不应展示：
 * - cardType 为 null（未知类型）
 * - HOME_HEALTH
 */
suspend fun CardFields.toRecommendCardV1(
    getCourseDetailFunc: (suspend (List<String>) -> Result<List<OnGetTopicCourseDetailBean>>)?
): RecommendCardBean? = when (cardType) {
    // A null card type produces no card, and no builder is called.
    null -> null
    // In V1 the course-detail lookup may be null; it is passed unchanged to toCourseCard.
    CardType.COURSE -> toCourseCard(getCourseDetailFunc)
    CardType.SCALE -> toScaleCard()
    CardType.MICRO_EXERCISE -> toMicroExerciseCard()
    CardType.HELP -> toCrisisInterventionCard()
    CardType.COUNSELOR -> toCounselorCard(title = "预约心理咨询师")
    CardType.SPORT_REHAB_THERAPIST -> toCounselorCard(title = "预约康复师")
    // V1 不展示早康卡片
    CardType.HOME_HEALTH -> null
}
