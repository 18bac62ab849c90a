package com.daltalix.kmp.mod_health.bean

import kotlinx.serialization.Serializable

//检测
@Serializable
data class InspectionReportResult(
    val images: List<String>? = null,
    val aloneImages: List<InspectionAdditionalReport>? = null
)
