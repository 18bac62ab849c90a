/*
 * Callbacks a course detail screen invokes for tab and lesson selection, playback progress, lesson
 * stepping, retry and leaving.
 */
package com.daltalix.kmp.mod_course.ui.course_detail

interface CourseDetailAction {
    fun onSelectTab(tab: CourseTabType)
    fun onSelectLesson(index: Int)
    fun onPlaybackProgress(
        index: Int,
        lessonId: String,
        progress: Float
    )
    fun onPrevLesson()
    fun onNextLesson()
    fun onRetry()
    fun onLeavePage()
}
