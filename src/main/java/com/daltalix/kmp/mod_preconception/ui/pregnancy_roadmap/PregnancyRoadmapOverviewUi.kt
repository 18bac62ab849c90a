/*
 * Holds the summary card data: current stage name and status, an "n/m" progress label with its
 * fraction, and an optional next task title.
 */
package com.daltalix.kmp.mod_preconception.ui.pregnancy_roadmap

import com.daltalix.kmp.mod_preconception.ui.pregnancy_task.PregnancyTaskPageStatus

data class PregnancyRoadmapOverviewUi(
    val currentStageName: String,
    val currentStageStatus: PregnancyTaskPageStatus,
    val progressLabel: String,
    val progressFraction: Float,
    val nextStepLabel: String? = null,
)
