/*
 * One-off events from the course detail screen: show a toast, or open homework with a title and
 * text.
 */
package com.daltalix.kmp.mod_course.ui.course_detail

/**
 * 课程详情页 - 副作用（一次性事件）
 */
sealed interface CourseDetailSideEffect {
    data class ShowToast(val message: String) : CourseDetailSideEffect
    data class NavigateToHomework(val title: String, val contentText: String) : CourseDetailSideEffect
}
