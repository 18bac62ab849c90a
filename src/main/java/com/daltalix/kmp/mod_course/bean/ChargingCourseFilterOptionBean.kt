/*
 * Holds optional psychology and sport filter groups; absent fields decode as null.
 */
package com.daltalix.kmp.mod_course.bean

import kotlinx.serialization.Serializable

@Serializable
data class ChargingCourseFilterOptionBean(
    val psychology: ChargingCourseFilterGroup? = null,
    val sport: ChargingCourseFilterGroup? = null,
)
