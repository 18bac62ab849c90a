/*
 * Describes one roadmap stage for display, with its place in the journey, its status and its
 * tasks.
 */
package com.daltalix.kmp.mod_preconception.ui.pregnancy_roadmap

import com.daltalix.kmp.mod_preconception.ui.pregnancy_task.PregnancyTaskPageStatus

data class PregnancyRoadmapStageUi(
    val id: PregnancyRoadmapStageId,
    val stageId: Long? = null,
    val orderInJourney: Int,
    val totalStageCount: Int,
    val title: String,
    val status: PregnancyTaskPageStatus,
    val tasks: List<PregnancyRoadmapTaskUi> = emptyList()
) {
    /**
     * Pads to at least two characters and never truncates: 3 gives "03", 12 stays "12", 100 stays
     * "100".
     */
    val sequenceLabel: String
        get() = orderInJourney.toString().padStart(2, '0')
}
