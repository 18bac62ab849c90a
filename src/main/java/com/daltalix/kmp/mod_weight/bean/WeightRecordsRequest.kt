/*
 * Holds a date type, search time string and paging numbers, serializable through
 * kotlinx.serialization.
 */
package com.daltalix.kmp.mod_weight.bean

import kotlinx.serialization.Serializable

@Serializable
data class WeightRecordsRequest(
    val dateType: Int,
    val searchTime: String,
    val pageNum: Int,
    val pageSize: Int
)
