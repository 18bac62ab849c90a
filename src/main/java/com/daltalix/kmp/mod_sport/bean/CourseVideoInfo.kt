/*
 * Serializable video data with an optional content URL and chapter list, both null when absent.
 */
package com.daltalix.kmp.mod_sport.bean

import com.daltalix.kmp.mod_course.bean.ChapterInfo
import kotlinx.serialization.Serializable

@Serializable
data class CourseVideoInfo(
    val contentUrl: String? = null,
    val chapterSetting: List<ChapterInfo>? = null
)
