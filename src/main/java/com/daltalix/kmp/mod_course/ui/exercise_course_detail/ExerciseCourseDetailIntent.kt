/*
 * Closed set of exercise course detail intents. Because the interface is sealed, a when over it
 * can be exhaustive without an else branch. Intents with no parameters are data objects, so each
 * is a single shared instance with a readable toString.
 */
package com.daltalix.kmp.mod_course.ui.exercise_course_detail

import com.daltalix.kmp.mod_course.ui.course_detail.CourseLessonUi
import com.daltalix.kmp.mod_course.ui.course_detail.CourseTabType

sealed interface ExerciseCourseDetailIntent {
    /**
     * Only topicId must be passed, and even it may be null; topicName and initTab default to null
     * when omitted.
     */
    data class InitData(
        val topicId: String?,
        val topicName: String? = null,
        val initTab: CourseTabType? = null,
    ) : ExerciseCourseDetailIntent

    data class SelectTab(val tab: CourseTabType) : ExerciseCourseDetailIntent
    data class SelectLesson(val index: Int) : ExerciseCourseDetailIntent
    data object Retry : ExerciseCourseDetailIntent
    data object PrevLesson : ExerciseCourseDetailIntent
    data object NextLesson : ExerciseCourseDetailIntent
    data class HomeworkClick(val lesson: CourseLessonUi) : ExerciseCourseDetailIntent
    data class TrainingClick(val topicId: String) : ExerciseCourseDetailIntent
    data class SelectShare(val showShare: Boolean) : ExerciseCourseDetailIntent
    data class SaveSelfCheck(val selfCheckFlag: Int, val topicId: String) : ExerciseCourseDetailIntent
}
