/*
 * Serializable result item from a batch report upload; each of its three fields is nullable and
 * defaults to null when absent.
 */
package com.daltalix.kmp.mod_health.bean

import kotlinx.serialization.Serializable

@Serializable
data class VipReportBatchUploadResponseItem(
    val reportImages: List<String>? = null,
    val vipReportInfo: VipReportInfoBO? = null,
    val aloneImages: List<String>? = null,
)
