/*
 * Serializable query with user id and start and end date strings; none has a default, so each is
 * required.
 */
package com.daltalix.kmp.mod_medicine.bean

import kotlinx.serialization.Serializable

@Serializable
data class PharmacyCalendarQueryVO(
    val userId: Long,
    val startDate: String,
    val endDate: String
)
