/*
 * Gives a content type for a list index: every index in range yields null, and an out-of-range
 * index throws.
 */
package com.daltalix.kmp.mod_course.ui.exercise_course_detail

import com.daltalix.kmp.mod_course.ui.course_detail.CourseLessonUi

private class LessonContentTypeFunction(
    private val items: List<CourseLessonUi>,
): (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
