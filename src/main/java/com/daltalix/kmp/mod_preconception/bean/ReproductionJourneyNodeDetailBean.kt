/*
 * Holds the decoded data for one journey node: its stage, status, task counts, task and
 * result-option lists, notices and the selected result value.
 */
package com.daltalix.kmp.mod_preconception.bean

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so any key missing from the serialized input decodes to null
 * instead of failing, and readers must handle null for counts and lists alike.
 */
@Serializable
data class ReproductionJourneyNodeDetailBean(
    val completedTaskCount: Int? = null,
    val journeyId: Long? = null,
    val nodeId: Long? = null,
    val nodeName: String? = null,
    val nodeStatus: Int? = null,
    val notices: List<String>? = null,
    val resultOptions: List<ReproductionJourneyResultOptionBean>? = null,
    val selectedResultValue: String? = null,
    val stageId: Long? = null,
    val stageName: String? = null,
    val tasks: List<ReproductionJourneyTaskBean>? = null,
    val totalTaskCount: Int? = null,
)
