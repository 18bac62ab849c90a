/*
 * Groups pharmacy record items under an optional time label; both may be null.
 */
package com.daltalix.kmp.mod_medicine.bean

import kotlinx.serialization.Serializable

@Serializable
data class PharmacyTimeGroupBo(
    val timeLabel: String? = null,
    val items: List<PharmacyRecordItemBo>? = null
)
