/*
 * Serializable holder of one task id, null when the input omits it.
 */
package com.daltalix.kmp.mod_health.bean

import kotlinx.serialization.Serializable

@Serializable
data class VipReportRecognizeTaskData(
    val taskId: String? = null,
)
