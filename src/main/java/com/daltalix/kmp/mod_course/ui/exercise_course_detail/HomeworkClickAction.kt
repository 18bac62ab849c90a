/*
 * Wraps a homework click callback and one lesson item into a no-argument action that passes that
 * item when invoked.
 */
package com.daltalix.kmp.mod_course.ui.exercise_course_detail

import com.daltalix.kmp.mod_course.ui.course_detail.CourseLessonUi

import kotlin.Unit

private class HomeworkClickAction(
    private val onHomeworkClick: (CourseLessonUi) -> Unit,
    private val item: CourseLessonUi
): () -> Unit {
    override fun invoke() {
        onHomeworkClick(item)
    }
}
