/*
 * Holds one journey task as serializable data, with its current and target values, due time,
 * status and type codes, display text, flags and nested report entries.
 */
package com.daltalix.kmp.mod_preconception.bean

import kotlinx.serialization.Serializable

/**
 * Each property defaults to null, so kotlinx.serialization treats every key as optional and
 * decodes a missing key to null instead of failing.
 */
@Serializable
data class ReproductionJourneyTaskBean(
    val allowManualCompletion: Boolean? = null,
    val currentValue: String? = null,
    val dueTime: String? = null, // 截至时间
    val reports: List<ReproductionJourneyTaskReportBean>? = null,
    val status: Int? = null,
    val targetValue: String? = null,
    val taskDisplayTips: String? = null,
    val taskKey: String? = null,
    val taskType: Int? = null,
    val title: String? = null, // 标题
    val unit: String? = null,
    val uploadEnabled: Boolean? = null
)
