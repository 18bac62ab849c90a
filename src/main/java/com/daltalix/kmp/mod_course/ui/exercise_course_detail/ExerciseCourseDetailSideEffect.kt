/*
 * Events the exercise course detail screen emits for the UI to act on once: navigation, self-check
 * sheet visibility, and toast messages.
 */
package com.daltalix.kmp.mod_course.ui.exercise_course_detail

sealed interface ExerciseCourseDetailSideEffect {
    data class NavigateToPlayer(val topicId: String) : ExerciseCourseDetailSideEffect
    data class NavigateToHomework(val title: String, val contentText: String) : ExerciseCourseDetailSideEffect
    data class ShowSelfCheckSheet(val topicId: String) : ExerciseCourseDetailSideEffect
    /**
     * Carries no data, so one shared object serves every emission.
     */
    data object CloseSelfCheckSheet : ExerciseCourseDetailSideEffect
    data class ShowToast(val message: String) : ExerciseCourseDetailSideEffect
}
