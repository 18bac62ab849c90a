package com.daltalix.kmp.mod_sport.bean

import kotlinx.serialization.Serializable

/**
 * 课程列表返回实体
 */
@Serializable
data class SportLessonItemBean(
    val id: String,
    val imageUrl: String = "",
    val title: String = "",
    val type: String = "",
    val speaker: String = "",
    val classesTotal: Int = 0,
    val studiesNumber: Int = 0,
    val duration: Long = 0,
    val isView: Boolean? = null,
    val viewPerm: Int? = null
)
