package com.daltalix.kmp.mod_course.ui.course_detail

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive

private const val HIDE_PLAYER_BEFORE_NAVIGATE_MS = 80L
private const val SHOW_PLAYER_AFTER_RESUME_MS = 180L

internal fun JsonElement.toLongSafe(): Long {
    val primitive = this as? JsonPrimitive ?: return 0L
    // Integer text parses directly; decimal text such as "12.7" truncates to 12; anything else,
    // including non-primitives, gives 0.
    return primitive.content.toLongOrNull() ?: primitive.content.toDoubleOrNull()?.toLong() ?: 0L
}

internal fun buildAvailableTabs(
    descriptionHtml: String,
    lessons: List<CourseLessonUi>,
    faqHtml: String,
    leaveBoardEnabled: Boolean,
    courseType: Int
): List<CourseTabType> {
    // Tabs keep this fixed order, and the list is empty when nothing applies.
    val result = mutableListOf<CourseTabType>()
    if (descriptionHtml.isNotBlank()) {
        result += CourseTabType.INTRODUCTION
    }
    if (lessons.isNotEmpty()) {
        result += CourseTabType.CONTENTS
    }
    if (lessons.any { it.homework.isNotBlank() }) {
        result += CourseTabType.HOMEWORK
    }
    if (faqHtml.isNotBlank()) {
        result += CourseTabType.FAQ
    }
    if (leaveBoardEnabled) {
        result += CourseTabType.COMMENT
    }
    return result
}
