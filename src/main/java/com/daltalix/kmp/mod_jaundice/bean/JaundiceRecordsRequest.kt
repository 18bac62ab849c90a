/*
 * Serializable paged query for jaundice records by date type and search time; newbornId is
 * optional and defaults to null.
 */
package com.daltalix.kmp.mod_jaundice.bean

import kotlinx.serialization.Serializable

@Serializable
data class JaundiceRecordsRequest(
    val dateType: Int,
    val searchTime: String,
    val pageNum: Int,
    val pageSize: Int,
    val newbornId: String? = null
)
