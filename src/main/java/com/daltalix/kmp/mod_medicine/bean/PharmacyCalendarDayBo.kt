/*
 * Serializable calendar day entry with date text and integer status, both nullable and defaulting
 * to null.
 */
package com.daltalix.kmp.mod_medicine.bean

import kotlinx.serialization.Serializable

@Serializable
data class PharmacyCalendarDayBo(
    val date: String? = null,
    val status: Int? = null,
)
