/*
 * Serializable paged query whose four fields have no defaults, so each must be supplied.
 */
package com.daltalix.kmp.mod_blood_sugar.bean

import kotlinx.serialization.Serializable

@Serializable
data class SugarRecordsRequest(
    val dateType: Int,
    val searchTime: String,
    val pageNum: Int,
    val pageSize: Int
)
