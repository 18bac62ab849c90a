/*
 * Models one course record read and written with kotlinx.serialization; it holds data only and has
 * no logic.
 */
package com.daltalix.kmp.mod_course.bean

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so keys missing from the input become null, or 0 for the two count
 * fields.
 */
@Serializable
data class OnGetChargingCourseListBean(
    val id: String? = null,
    val name: String? = null,
    val imgUrl: String? = null,
    val duration: String? = null,
    val contentUrl: String? = null,
    val openLeaveBoard: Int? = null,
    val speaker: String? = null,
    val status: Int? = null,
    val studentsNumber: Int? = 0,
    val topicDetailsNum: Int? = 0,
    val view: Boolean? = null,
    val viewPerm: Int? = null
)
