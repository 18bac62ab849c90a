/*
 * Serializable pair of required flags; neither has a decoding default.
 */
package com.daltalix.kmp.ai.bean.httprequest

import kotlinx.serialization.Serializable

@Serializable
data class OnAgentHealthReportStatusBean(
    val showHealthCardStatus: Boolean,
    val showHealthToolStatus: Boolean,
)
