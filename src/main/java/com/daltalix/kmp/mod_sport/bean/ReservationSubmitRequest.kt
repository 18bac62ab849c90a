/*
 * Carries a reservation submission as a serializable data class in which every field defaults to
 * null, so callers set only the fields they need.
 */
package com.daltalix.kmp.mod_sport.bean

import kotlinx.serialization.Serializable

/**
 * Keys missing on decode become null, and fields still null are left out on encode unless the Json
 * configuration enables encodeDefaults.
 */
@Serializable
data class ReservationSubmitRequest(
    val createId: String? = null,
    val createTime: String? = null,
    val demandRemark: String? = null,
    val doctorId: String? = null,
    val id: String? = null,
    val modifyId: String? = null,
    val modifyTime: String? = null,
    val reservationTime: String? = null,
    val updateReservationTime: String? = null,
    val status: Int? = null,
    val serviceType: Int? = null,
    val type: Int? = null,
    val userId: String? = null
)
