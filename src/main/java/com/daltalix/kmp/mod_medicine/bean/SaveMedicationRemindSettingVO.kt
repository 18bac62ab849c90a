/*
 * Serializable record of one user's medication reminder setting: an integer enable value and
 * advance minutes.
 */
package com.daltalix.kmp.mod_medicine.bean

import kotlinx.serialization.Serializable

@Serializable
data class SaveMedicationRemindSettingVO(
    val userId: Long,
    val enable: Int,
    val advanceMinutes: Int
)
