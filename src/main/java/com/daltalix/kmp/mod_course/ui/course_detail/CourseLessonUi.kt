/*
 * Immutable display data for one lesson; only id and name are required, and every other field
 * defaults to empty or zero.
 */
package com.daltalix.kmp.mod_course.ui.course_detail

data class CourseLessonUi(
    val id: String,
    val objectId: String = "",
    val name: String,
    val contentUrl: String = "",
    val coverUrl: String = "",
    val type: Int = 1,
    val durationMs: Long = 0L,
    val progressMs: Long = 0L,
    val homework: String = "",
    val duration: String = ""
)
