/*
 * Holds one appointment record as plain nullable data that kotlinx.serialization reads and writes.
 */
package com.daltalix.kmp.mod_mine.bean

import kotlinx.serialization.Serializable

/**
 * Each property defaults to null, so decoding input that omits a key leaves that property null
 * instead of failing.
 */
@Serializable
data class ReservationInfoItem(
    val id: String? = null,
    val appointmentTime: String? = null,
    val appointmentTimeWeek: String? = null,
    val chineseName: String? = null,
    val createTime: String? = null,
    val doctorDepartment: String? = null,
    val doctorMobile: String? = null,
    val doctorName: String? = null,
    val hospitalName: String? = null,
    val status: Int? = null,
    val userMobile: String? = null
)
