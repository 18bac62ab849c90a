/*
 * Immutable holder pairing a profile archive with a pregnancy id and integer flag.
 */
package com.daltalix.kmp.mod_profile.bean

data class AddBabyEntryBean(
    val archives: ProfileArchivesModel? = null,
    val pregnancyId: String? = null,
    val isPregnancy: Int = 0,
)
