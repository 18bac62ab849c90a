/*
 * Converts a CardFields record into one of several RecommendCardBean variants, one extension
 * function per card kind. Most fields are copied over with nulls turned into empty strings. The
 * micro-exercise card falls back to a default title, and the crisis card takes the first non-null
 * id. Only the course card suspends: it fetches course details through a function passed in,
 * builds a subtitle from duration and learner count, and returns null when it cannot.
 */
package com.daltalix.kmp.ai.mapper

import com.daltalix.kmp.ai.bean.httprequest.OnGetTopicCourseDetailBean
import com.daltalix.kmp.ai.bean.uistate.RecommendCardBean

/**
 * Used when toolName is null, empty or only whitespace.
 */
private const val MICRO_EXERCISE_DEFAULT_TITLE = "微练习"

/** 卡片标题常量 */
const val COUNSELOR_CARD_TITLE = "预约心理咨询师"
const val SPORT_COUNSELOR_CARD_TITLE = "预约康复师"

fun CardFields.toScaleCard(): RecommendCardBean.RecommendScaleCardBean {
    return RecommendCardBean.RecommendScaleCardBean(
        id = toolId.orEmpty(),
        recordId = recordId.orEmpty(),
        title = toolName.orEmpty(),
        imageUrl = toolIcon.orEmpty(),
        cardUrl = cardUrl.orEmpty(),
        skipType = skipType
    )
}

fun CardFields.toMicroExerciseCard(): RecommendCardBean.RecommendMicroExerciseCardBean {
    return RecommendCardBean.RecommendMicroExerciseCardBean(
        id = toolId.orEmpty(),
        title = toolName?.takeIf { it.isNotBlank() } ?: MICRO_EXERCISE_DEFAULT_TITLE,
        content = content.orEmpty()
    )
}

fun CardFields.toCrisisInterventionCard(): RecommendCardBean.RecommendHiddenCardBean {
    return RecommendCardBean.RecommendHiddenCardBean(
        id = cardId ?: resourceId ?: toolId.orEmpty(),
        kind = RecommendCardBean.RecommendHiddenCardBean.KIND_CRISIS_INTERVENTION
    )
}

fun CardFields.toHomeHealthCard(): RecommendCardBean.RecommendHomeHealthCardBean {
    return RecommendCardBean.RecommendHomeHealthCardBean(
        id = toolId.orEmpty(),
        title = toolName.orEmpty(),
        iconUrl = toolIcon.orEmpty(),
        skipUrl = skipUrl.orEmpty()
    )
}

/**
 * The title comes from the caller rather than from the fields, and the id uses cardId instead of
 * toolId.
 */
fun CardFields.toCounselorCard(title: String): RecommendCardBean.RecommendCounselorCardBean {
    return RecommendCardBean.RecommendCounselorCardBean(
        id = cardId.orEmpty(),
        title = title,
        imageUrl = toolIcon.orEmpty()
    )
}

suspend fun CardFields.toCourseCard(
    getCourseDetailFunc: (suspend (List<String>) -> Result<List<OnGetTopicCourseDetailBean>>)?
): RecommendCardBean? {
    // resourceId takes priority over toolId.
    val courseId = resourceId ?: toolId.orEmpty()
    // Returns null without calling the fetch function when there is no usable id or no function.
    if (courseId.isBlank() || getCourseDetailFunc == null) return null

    val result = getCourseDetailFunc(listOf(courseId))
    // A failed Result and an empty list both give null; only the first detail is used.
    val courseDetail = result.getOrNull()?.firstOrNull() ?: return null

    // 课程总时长以秒计，展示为分钟
    val totalDuration = courseDetail.courses?.sumOf { it.duration ?: 0L } ?: 0L
    // Integer division truncates, so 150 seconds shows as 2 minutes; a course with a null duration
    // counts as 0.
    val minutes = totalDuration / 60
    val students = courseDetail.studentsNumber ?: "0"

    return RecommendCardBean.RecommendCourseCardBean(
        id = courseDetail.id.orEmpty(),
        title = courseDetail.name.orEmpty(),
        subTitle = "${minutes}分钟 | ${students}人学习",
        imageUrl = courseDetail.imgUrl.orEmpty()
    )
}
