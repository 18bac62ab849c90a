/*
 * Holds one course entry from the charging course list as a kotlinx.serialization data class.
 */
package com.daltalix.kmp.mod_sport.bean

import kotlinx.serialization.Serializable

/**
 * When decoding, a missing id throws, missing studentsNumber or topicDetailsNum becomes 0, and any
 * other missing field becomes null.
 */
@Serializable
data class OnGetChargingCourseListBean(
        val id: String,
        val name: String? = null,
        val imgUrl: String? = null,
        val duration: String? = null,
        val contentUrl: String? = null,
        val openLeaveBoard: Int? = null,
        val speaker: String? = null,
        val status: Int? = null,
        val studentsNumber: Int = 0,
        val topicDetailsNum: Int = 0,
        val view: Boolean? = null,
        val viewPerm: Int? = null

)
