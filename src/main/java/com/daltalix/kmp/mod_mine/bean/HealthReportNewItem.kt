package com.daltalix.kmp.mod_mine.bean

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 新报告列表项
 */
@Serializable
data class HealthReportNewItem(
    val badge: String? = null,
    val category: String? = null,
    @SerialName("endDate") val endDate: String? = null,
    @SerialName("generateTime") val generateTime: String? = null,
    @SerialName("reportDate") val reportDate: String? = null,
    @Serializable(with = FlexibleStringSerializer::class)
    @SerialName("reportId") val reportId: String? = null,
    val reportIndex: Int? = null,
    @SerialName("reportMonth") val reportMonth: String? = null,
    val reportName: String? = null,
    val reportType: String? = null,
    @SerialName("startDate") val startDate: String? = null,
    val title: String? = null
)
