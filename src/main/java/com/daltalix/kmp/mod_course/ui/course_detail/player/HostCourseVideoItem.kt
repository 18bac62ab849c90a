package com.daltalix.kmp.mod_course.ui.course_detail.player

/**
 * 宿主课程视频项。
 */
data class HostCourseVideoItem(
    val id: String,
    val title: String,
    val url: String,
    val type: Int,
    val imageUrl: String
)
