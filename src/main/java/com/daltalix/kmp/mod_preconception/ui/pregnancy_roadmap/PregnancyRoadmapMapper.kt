/*
 * Turns a nullable journey overview response into the roadmap screen state; a null response gives
 * the default state. Each stage bean becomes a stage UI with its tasks, and server status codes
 * become page statuses through toPageStatus. The mapper then picks one selected stage, which
 * drives the overview card, the next-step label and both start indices.
 */
package com.daltalix.kmp.mod_preconception.ui.pregnancy_roadmap

import com.daltalix.kmp.mod_preconception.bean.ReproductionJourneyNodeBean
import com.daltalix.kmp.mod_preconception.bean.ReproductionJourneyOverviewBean
import com.daltalix.kmp.mod_preconception.bean.ReproductionJourneyStageBean
import com.daltalix.kmp.mod_preconception.ui.pregnancy_task.PregnancyTaskPageStatus

object PregnancyRoadmapMapper {
    fun toUiState(response: ReproductionJourneyOverviewBean?): PregnancyRoadmapUiState {
        if (response == null) return PregnancyRoadmapUiState()

        // Every stage gets the raw list size as its total count; a null stage list yields no
        // stages.
        val stages = response.stages.orEmpty().mapIndexed { index, stage ->
            stage.toUi(index = index, totalStageCount = response.stages.orEmpty().size)
        }
        // Prefer the stage in progress, then the first completed one, else the first stage.
        val selectedStageIndex = stages.indexOfFirst { it.status == PregnancyTaskPageStatus.IN_PROGRESS }
            .takeIf { it >= 0 }
            ?: stages.indexOfFirst { it.status == PregnancyTaskPageStatus.COMPLETED }
                .takeIf { it >= 0 }
            ?: 0
        // With no stages the index is 0 and getOrNull returns null, which selects the placeholder
        // overview below.
        val currentStage = stages.getOrNull(selectedStageIndex)
        // Searches the selected stage and every later one for the first NOT_STARTED task. For
        // example, if stage 1 is selected and all its tasks are completed, the title of stage 2's
        // first not-started task is used. The result is null if none exists.
        val nextStepLabel = stages.drop(selectedStageIndex)
            .asSequence()
            .flatMap { it.tasks.asSequence() }
            .firstOrNull { it.status == PregnancyTaskPageStatus.NOT_STARTED }
            ?.title
        // Progress comes from the server counters, not from selectedStageIndex, so the label can
        // disagree with the selected stage.
        val currentStageNum = response.currentStageNum ?: 0
        val totalStageNum = response.totalStageNum ?: 0
        // toFloat avoids integer division, so 2 of 5 gives 0.4 rather than 0; a total of 0 gives
        // 0f.
        val overview = if (currentStage != null) {
            PregnancyRoadmapOverviewUi(
                currentStageName = currentStage.title,
                currentStageStatus = currentStage.status,
                progressLabel = "$currentStageNum/$totalStageNum",
                progressFraction = if (totalStageNum > 0) currentStageNum / totalStageNum.toFloat() else 0f,
                nextStepLabel = nextStepLabel,
            )
        } else {
            // nextStepLabel is left at its null default here.
            PregnancyRoadmapOverviewUi(
                currentStageName = "",
                currentStageStatus = PregnancyTaskPageStatus.IN_PROGRESS,
                progressLabel = "0/0",
                progressFraction = 0f,
            )
        }

        // Both indices start at the selected stage; startStageId falls back to NATURAL_PREPARATION
        // when there is no stage.
        return PregnancyRoadmapUiState(
            overview = overview,
            stages = stages,
            journeyId = response.journeyId,
            currentStageIndex = selectedStageIndex,
            startStageIndex = selectedStageIndex,
            startStageId = currentStage?.id ?: PregnancyRoadmapStageId.NATURAL_PREPARATION,
        )
    }

    /**
     * The id is matched by stage name first, then by position among the enum entries. A sixth
     * stage with an unknown name falls back to NATURAL_PREPARATION. orderInJourney is 1-based.
     */
    private fun ReproductionJourneyStageBean.toUi(index: Int, totalStageCount: Int): PregnancyRoadmapStageUi {
        val uiStatus = status.toPageStatus()
        return PregnancyRoadmapStageUi(
            id = PregnancyRoadmapStageId.fromRouteOrNull(stageName)
                ?: PregnancyRoadmapStageId.entries.getOrNull(index)
                ?: PregnancyRoadmapStageId.NATURAL_PREPARATION,
            stageId = stageId,
            orderInJourney = index + 1,
            totalStageCount = totalStageCount,
            title = stageName.orEmpty(),
            status = uiStatus,
            tasks = nodes.orEmpty().map { it.toUi(uiStatus) },
        )
    }

    /**
     * A node with no status of its own inherits its stage's status.
     */
    private fun ReproductionJourneyNodeBean.toUi(
        stageStatus: PregnancyTaskPageStatus,
    ): PregnancyRoadmapTaskUi = PregnancyRoadmapTaskUi(
        title = nodeName.orEmpty(),
        status = status?.toPageStatus() ?: stageStatus,
        nodeId = nodeId,
        path = path,
        jumpType = jumpType,
        jumpParams = jumpParams,
    )

    // Server status codes: 2 in progress, 3/4 completed, 5 ended, anything else not started.
    private fun Int?.toPageStatus(): PregnancyTaskPageStatus = when (this) {
        2 -> PregnancyTaskPageStatus.IN_PROGRESS
        3, 4 -> PregnancyTaskPageStatus.COMPLETED
        5 -> PregnancyTaskPageStatus.ENDED
        else -> PregnancyTaskPageStatus.NOT_STARTED
    }
}
