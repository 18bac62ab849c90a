package com.daltalix.kmp.mod_mdt.bean

import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so kotlinx.serialization decodes input that lacks any of these
 * keys.
 */
@Serializable
data class MdtHospitalReportSectionBean(
    val active: Boolean? = null,
    val statusLabel: String? = null,
    val uploaded: Boolean? = null,
    val uploadTime: String? = null,
    val reportId: Long? = null,
)
