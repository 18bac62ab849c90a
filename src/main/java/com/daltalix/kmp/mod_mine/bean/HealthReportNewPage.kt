/*
 * Holds one page of health report items; every field defaults to null when it is absent.
 */
package com.daltalix.kmp.mod_mine.bean

import kotlinx.serialization.Serializable

@Serializable
data class HealthReportNewPage(
    val list: List<HealthReportNewItem>? = null,
    val pageNum: Int? = null,
    val pageSize: Int? = null,
    val total: Int? = null
)
