/*
 * Describes one course entry (image, title, speaker, counts, duration and view fields) as a
 * kotlinx-serializable data value.
 */
package com.daltalix.kmp.mod_course.bean

import kotlinx.serialization.Serializable

/**
 * Every property is nullable with a default, so decoding accepts absent keys; id, isView and
 * viewPerm fall back to null, the strings to empty and the numbers to zero.
 */
@Serializable
data class ChargingCourseItemBean(
    val id: String? = null,
    val imageUrl: String? = "",
    val title: String? = "",
    val type: String? = "",
    val speaker: String? = "",
    val classesTotal: Int? = 0,
    val studiesNumber: Int? = 0,
    val duration: Long? = 0,
    val isView: Boolean? = null,
    val viewPerm: Int? = null
)
