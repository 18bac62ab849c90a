/*
 * Holds the roadmap's overview, ordered stages, journey id, and current and starting stage
 * positions. Every field has a default, so an empty state shows an in-progress overview reading
 * "0/0" with no stages.
 */
package com.daltalix.kmp.mod_preconception.ui.pregnancy_roadmap

import com.daltalix.kmp.mod_preconception.ui.pregnancy_task.PregnancyTaskPageStatus

data class PregnancyRoadmapUiState(
    val overview: PregnancyRoadmapOverviewUi = PregnancyRoadmapOverviewUi(
        "",
        PregnancyTaskPageStatus.IN_PROGRESS,
        "0/0",
        0f
    ),
    val stages: List<PregnancyRoadmapStageUi> = emptyList(),
    val journeyId: Long? = null,
    val currentStageIndex: Int = 0,
    val startStageIndex: Int = 0,
    val startStageId: PregnancyRoadmapStageId = PregnancyRoadmapStageId.NATURAL_PREPARATION
)
