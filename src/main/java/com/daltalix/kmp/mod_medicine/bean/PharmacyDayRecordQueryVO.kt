/*
 * Serializable query carrying a user id and a date string; both fields are required.
 */
package com.daltalix.kmp.mod_medicine.bean

import kotlinx.serialization.Serializable

@Serializable
data class PharmacyDayRecordQueryVO(
    val userId: Long,
    val date: String,
)
