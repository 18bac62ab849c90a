/*
 * Wraps an optional SugarRecordItem list; a missing list deserializes to null.
 */
package com.daltalix.kmp.mod_blood_sugar.bean

import kotlinx.serialization.Serializable

@Serializable
data class SugarRecordsData(
    val list: List<SugarRecordItem>? = null
)
