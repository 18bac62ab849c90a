/*
 * Serializable holder for a medication reminder setting; both integer fields default to null when
 * absent.
 */
package com.daltalix.kmp.mod_medicine.bean

import kotlinx.serialization.Serializable

@Serializable
data class MedicationRemindSettingVO(
    val enable: Int? = null,
    val advanceMinutes: Int? = null,
)
