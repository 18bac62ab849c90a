/*
 * Serializable data for one health-report section, with every field optional.
 */
package com.daltalix.kmp.mod_mdt.bean

import kotlinx.serialization.Serializable

/**
 * Null defaults let decoding succeed when any key is missing from the input.
 */
@Serializable
data class MdtHealthReportSectionBean(
    val active: Boolean? = null,
    val statusLabel: String? = null,
    val published: Boolean? = null,
    val healthReportId: Long? = null,
    val multiReportTime: String? = null
)
