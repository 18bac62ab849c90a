/*
 * Serializable record pairing a time range, business id and description with a list of
 * AddSportDataVo entries.
 */
package com.daltalix.kmp.mod_medicine.bean

import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so kotlinx.serialization accepts input that omits any of them.
 */
@Serializable
data class AddSportDietDataVo(
    val beginTime: String? = null,
    val businessId: Long? = null,
    val data: List<AddSportDataVo>? = null,
    val description: String? = null,
    val endTime: String? = null,
    val oldBeginTime: String? = null
)
