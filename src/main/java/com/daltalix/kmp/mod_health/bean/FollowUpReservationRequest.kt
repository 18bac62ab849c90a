/*
 * Holds one follow-up reservation record as a kotlinx-serializable value, with its ids, names,
 * times and integer codes kept together; it has no logic beyond the generated data-class members
 * and serializer.
 */
package com.daltalix.kmp.mod_health.bean

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so input missing any key still decodes, and times stay raw
 * strings that are never parsed here.
 */
@Serializable
data class FollowUpReservationRequest(
    val id: String? = null,
    val userId: String? = null,
    val type: Int? = null,
    val obstetricsId: String? = null,
    val doctorId: String? = null,
    val reservationTime: String? = null,
    val estimateTime: String? = null,
    val actualTime: String? = null,
    val packageId: String? = null,
    val managerId: String? = null,
    val outpatientType: String? = null,
    val pickUp: String? = null,
    val driverId: String? = null,
    val driverInfo: String? = null,
    val address: String? = null,
    val status: Int? = null,
    val description: String? = null,
    val createId: String? = null,
    val remindTime: String? = null,
    val createTime: String? = null,
    val modifyId: String? = null,
    val modifyTime: String? = null,
    val packageName: String? = null,
    val source: Int? = null,
    val managerName: String? = null,
    val vipId: String? = null,
    val name: String? = null,
    val doctorName: String? = null,
    val userName: String? = null
)
