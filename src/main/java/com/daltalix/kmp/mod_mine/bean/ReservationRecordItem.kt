/*
 * Holds one reservation record that kotlinx.serialization encodes and decodes.
 */
package com.daltalix.kmp.mod_mine.bean

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so any key may be missing when decoding and that field stays
 * null.
 */
@Serializable
data class ReservationRecordItem(
    val id: String? = null,
    val type: Int? = null,
    val serviceType: Int? = null,
    val serviceTypeName: String? = null,
    val demandRemark: String? = null,
    val reservationTime: String? = null,
    val status: Int? = null,
    val doctorName: String? = null,
    val doctorMobile: String? = null
)
