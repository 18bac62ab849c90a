package com.daltalix.kmp.mod_course.ui.exercise_course_detail

import com.daltalix.kmp.mod_course.ui.course_detail.CourseLessonUi
import com.daltalix.kmp.mod_course.ui.course_detail.CourseTabType
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive

private fun JsonElement.toLongSafe(): Long {
    val primitive = this as? JsonPrimitive ?: return 0L
    // Decimal text is truncated, so "12.7" gives 12; non-numeric text or a non-primitive gives 0.
    return primitive.content.toLongOrNull()
        ?: primitive.content.toDoubleOrNull()?.toLong()
        ?: 0L
}

/**
 * Tab order is fixed; the list is empty only when courseType is 2 and no other condition holds.
 */
internal fun buildAvailableTabs(
    descriptionHtml: String,
    lessons: List<CourseLessonUi>,
    faqHtml: String,
    leaveBoardEnabled: Boolean,
    courseType: Int,
): List<CourseTabType> {
    val tabs = mutableListOf<CourseTabType>()
    if (descriptionHtml.isNotBlank()) {
        tabs += CourseTabType.INTRODUCTION
    }
    if (courseType != 2) {
        tabs += CourseTabType.CONTENTS
    }
    if (lessons.any { it.homework.isNotBlank() }) {
        tabs += CourseTabType.HOMEWORK
    }
    if (faqHtml.isNotBlank()) {
        tabs += CourseTabType.FAQ
    }
    if (leaveBoardEnabled) {
        tabs += CourseTabType.COMMENT
    }
    return tabs
}
