package com.daltalix.kmp.mod_course.ui.course_detail.player

/**
 * 视频播放列表的状态。
 */
data class HostCourseVideoState(
    val items: List<HostCourseVideoItem> = emptyList(),
    val currentIndex: Int = 0,
    val startProgress: Float = 0f,
    val hiddenBottomProgress: Boolean = true,
    val restartKey: Int = 0
)
