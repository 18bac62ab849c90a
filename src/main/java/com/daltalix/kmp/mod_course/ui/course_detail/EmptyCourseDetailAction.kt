/*
 * A stateless singleton implementing CourseDetailAction where each overridden callback is a no-op
 * returning Unit, so calling any of them changes nothing.
 */
package com.daltalix.kmp.mod_course.ui.course_detail

/**
 * 课程详情 Action 的空实现。
 */
object EmptyCourseDetailAction : CourseDetailAction {
    override fun onPlaybackProgress(index: Int, lessonId: String, progress: Float) = Unit
    override fun onSelectLesson(index: Int) = Unit
    override fun onNextLesson() = Unit
    override fun onPrevLesson() = Unit
    override fun onSelectTab(tab: CourseTabType) = Unit
    override fun onRetry() = Unit
    override fun onLeavePage() = Unit
}
