/*
 * Serializable reproduction journey task report; every field defaults to null, so omitted keys
 * decode as null.
 */
package com.daltalix.kmp.mod_preconception.bean

import kotlinx.serialization.Serializable

@Serializable
data class ReproductionJourneyTaskReportBean(
    val imageUrls: List<String>? = null,
    val reportId: Long? = null,
    val reportName: String? = null,
    val reportStatus: Int? = null,
    val uploadType: Int? = null,
)
