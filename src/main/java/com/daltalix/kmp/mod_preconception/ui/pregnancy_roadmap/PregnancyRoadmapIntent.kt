package com.daltalix.kmp.mod_preconception.ui.pregnancy_roadmap

/** 怀孕历程路线图的用户意图。 */
sealed interface PregnancyRoadmapIntent {
    /** 刷新数据。 */
    data object RefreshData : PregnancyRoadmapIntent

    /** 点击某阶段的任务。 */
    data class ClickTask(
        val stage: PregnancyRoadmapStageUi,
        val task: PregnancyRoadmapTaskUi
    ) : PregnancyRoadmapIntent
}
