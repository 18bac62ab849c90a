/*
 * Serializable recognition result; each field defaults to null, so input missing any key still
 * decodes.
 */
package com.daltalix.kmp.mod_health.bean

import kotlinx.serialization.Serializable

@Serializable
data class VipReportRecognizeResultData(
    var errorMessage: String? = null,
    val reports: List<VipReportRecognizeReport>? = null,
    val status: String? = null,
    val taskId: String? = null,
)
