/*
 * Singleton no-op ExerciseCourseDetailAction in which every callback ignores its argument and
 * returns Unit, usable wherever a non-null action object is required.
 */
package com.daltalix.kmp.mod_course.ui.exercise_course_detail

import com.daltalix.kmp.mod_course.ui.course_detail.CourseTabType

object EmptyExerciseCourseDetailAction : ExerciseCourseDetailAction {
    override fun onSelectTab(tab: CourseTabType) = Unit

    override fun onSelectLesson(index: Int) = Unit

    override fun onRetry() = Unit

    override fun onPrevLesson() = Unit

    override fun onNextLesson() = Unit
}
