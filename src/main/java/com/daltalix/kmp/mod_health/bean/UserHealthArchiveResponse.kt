package com.daltalix.kmp.mod_health.bean

import kotlinx.serialization.Serializable

/**
 * 健康档案响应模型。
 */
@Serializable
data class UserHealthArchiveResponse(
    val healthAllDataBo: HealthAllDataBo? = null,
    val pregnantBO: PregnancyBO? = null,
    val archiveCompletenessDetail: ArchiveCompletenessDetail? = null,
    val vipReportInfoBO: VipReportInfoBO? = null,
    val hasAnyScheme: Boolean? = null
)
