/*
 * Serializable request body listing file URLs; the list has no default, so decoding fails without
 * it.
 */
package com.daltalix.kmp.ai.bean.httprequest

import kotlinx.serialization.Serializable

@Serializable
data class ReportInterpretRequestBean(
    val fileUrls: List<String>
)
