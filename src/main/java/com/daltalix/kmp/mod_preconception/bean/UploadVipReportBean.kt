/*
 * Serializable upload payload: report image strings plus VipReportInfoUploadBO, both null by
 * default.
 */
package com.daltalix.kmp.mod_preconception.bean

import kotlinx.serialization.Serializable

@Serializable
data class UploadVipReportBean(
    val reportImages: List<String>? = null,
    val vipReportInfo: VipReportInfoUploadBO? = null,
)
