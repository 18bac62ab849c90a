/*
 * Holds one report entry for kotlinx.serialization; every field is nullable and defaults to null,
 * so entries with missing keys still decode.
 */
package com.daltalix.kmp.mod_mine.bean

import kotlinx.serialization.Serializable

@Serializable
data class MultiDisciplinaryReportItem(
    val reportId: String? = null,
    val reportName: String? = null,
    val publishTime: String? = null,
    val reportDate: String? = null,
    val reportMonth: String? = null,
    val reportIndex: Int? = null,
    val reportIndexName: String? = null
)
