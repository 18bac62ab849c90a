/*
 * Each action the course detail screen can report is its own type under one interface, so a
 * handler can branch by type and read any payload fields.
 */
package com.daltalix.kmp.mod_course.ui.course_detail

interface CourseDetailIntent {
    /**
     * topicId may be null, while topicName and initTab default to null when omitted.
     */
    data class InitData(
        val topicId: String?,
        val topicName: String? = null,
        val initTab: CourseTabType? = null
    ) : CourseDetailIntent

    data class SelectTab(val tab: CourseTabType) : CourseDetailIntent

    data class SelectLesson(val index: Int) : CourseDetailIntent

    data object PrevLesson : CourseDetailIntent

    data object NextLesson : CourseDetailIntent

    data class SelectShare(val showShare: Boolean) : CourseDetailIntent

    data class HomeworkClick(val lesson: CourseLessonUi) : CourseDetailIntent

    /**
     * Identifies the lesson both by list position and by id, alongside its progress value.
     */
    data class PlaybackProgressChanged(
        val index: Int,
        val lessonId: String,
        val progress: Float
    ) : CourseDetailIntent

    data object Retry : CourseDetailIntent

    data object ResumePage : CourseDetailIntent

    data object LeavePage : CourseDetailIntent
}
