/*
 * Immutable value holder in which every property is nullable and defaults to null, so callers may
 * set any subset; data class supplies equality and copy.
 */
package com.daltalix.im.bean

data class CheckPlanInfo(
    val hospitalRoundId: String? = null,
    val intervalDays: Int? = null,
    val lastMenstrual: String? = null,
    val name: Int? = null,
    val remindRemark: String? = null,
    val reservationTime: String? = null,
    val userRoundId: String? = null,
    val vipId: String? = null,

    val currentReservationTimeWeek: String? = null
)
