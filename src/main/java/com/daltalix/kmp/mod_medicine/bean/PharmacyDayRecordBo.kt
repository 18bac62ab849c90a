/*
 * Serializable day record holding time groups and a total count; absent fields decode as null.
 */
package com.daltalix.kmp.mod_medicine.bean

import kotlinx.serialization.Serializable

@Serializable
data class PharmacyDayRecordBo(
    val groups: List<PharmacyTimeGroupBo>? = null,
    val totalCount: Int? = null,
)
