/*
 * Serializable stage that groups its list of nodes with an id, name, number and status; every
 * field defaults to null when absent.
 */
package com.daltalix.kmp.mod_preconception.bean

import kotlinx.serialization.Serializable

@Serializable
data class ReproductionJourneyStageBean(
    val nodes: List<ReproductionJourneyNodeBean>? = null,
    val stageId: Long? = null,
    val stageName: String? = null,
    val stageNo: Int? = null,
    val status: Int? = null
)
