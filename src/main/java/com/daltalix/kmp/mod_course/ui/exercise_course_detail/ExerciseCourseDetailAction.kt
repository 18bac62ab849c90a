/*
 * Callback contract for choosing a tab or a lesson by index, retrying, and stepping to the
 * previous or next lesson.
 */
package com.daltalix.kmp.mod_course.ui.exercise_course_detail

import com.daltalix.kmp.mod_course.ui.course_detail.CourseTabType

interface ExerciseCourseDetailAction {
    fun onSelectTab(tab: CourseTabType)
    fun onSelectLesson(index: Int)
    fun onRetry()
    fun onPrevLesson()
    fun onNextLesson()
}
