package com.daltalix.kmp.mod_preconception.bean

import kotlinx.serialization.Serializable

/**
 * 受孕之旅概览。
 */
@Serializable
data class ReproductionJourneyOverviewBean(
    val currentNodeId: Long? = null,
    val currentNodeName: String? = null,
    val currentReportStatus: Int? = null,
    val currentStageId: Long? = null,
    val currentStageName: String? = null,
    val currentStageNum: Int? = null,
    val currentStageStatus: Int? = null,
    val journeyId: Long? = null,
    val journeyStatus: Int? = null,
    val nextStep: String? = null,
    val stages: List<ReproductionJourneyStageBean>? = null,
    val totalStageNum: Int? = null,
)
