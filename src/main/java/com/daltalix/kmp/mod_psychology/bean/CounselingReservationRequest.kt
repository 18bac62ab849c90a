/*
 * Serializable data class carrying the fields of a counseling reservation, each an optional String
 * or Int.
 */
package com.daltalix.kmp.mod_psychology.bean

import kotlinx.serialization.Serializable

@Serializable
data class CounselingReservationRequest(
    val doctorId: String? = null,
    val userId: String? = null,
    val status: Int? = null,
    val reservationTime: String? = null,
    val id: String? = null,
    val type: Int? = null,
    val serviceType: Int? = null,
    val createId: String? = null,
    val createTime: String? = null,
    val modifyId: String? = null,
    val modifyTime: String? = null,
    val updateReservationTime: String? = null
)
