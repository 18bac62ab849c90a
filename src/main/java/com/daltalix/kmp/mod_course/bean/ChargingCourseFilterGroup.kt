/*
 * Groups five optional course filter categories; each defaults to null, so kotlinx.serialization
 * decoding accepts input that omits any of them.
 */
package com.daltalix.kmp.mod_course.bean

import kotlinx.serialization.Serializable

@Serializable
data class ChargingCourseFilterGroup(
    val bodyImprovements: ChargingCourseFilterItem? = null,
    val chargingDirections: ChargingCourseFilterItem? = null,
    val courseTypes: ChargingCourseFilterItem? = null,
    val pregnancyStages: ChargingCourseFilterItem? = null,
    val sportTypes: ChargingCourseFilterItem? = null
)
