/*
 * Loads the reproduction journey overview from the repository into a state flow and turns task
 * clicks into one-shot navigation effects. Requests run through launchWithToaster and are
 * collected by RequestRoadmapCollector, which writes the mapped state back into _uiState and then
 * calls scheduleReportRecognizingPoll. That method keeps at most one pending delayed reload, so
 * each response with the recognizing status chains another reload. Only the init load shows
 * loading; refreshes and polls do not.
 */
package com.daltalix.kmp.mod_preconception.ui.pregnancy_roadmap

import androidx.lifecycle.viewModelScope
import com.daltalix.kmp.mod_preconception.repository.PreconceptionRepository
import com.daltalix.kmp.overseas.net.BaseViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import route.PregnancyTaskDetail

class PregnancyRoadmapViewModel(
    private val repository: PreconceptionRepository,
) : BaseViewModel() {

    /**
     * Internal so RequestRoadmapCollector can assign it; each success or cache result replaces the
     * whole state.
     */
    internal val _uiState = MutableStateFlow(PregnancyRoadmapUiState())
    val uiState: StateFlow<PregnancyRoadmapUiState> = _uiState.asStateFlow()

    /**
     * Buffered so effects wait until a collector receives them; receiveAsFlow hands each effect to
     * one collector only.
     */
    private val _sideEffect = Channel<PregnancyRoadmapSideEffect>(
        capacity = Channel.BUFFERED,
    )
    val sideEffect: Flow<PregnancyRoadmapSideEffect> = _sideEffect.receiveAsFlow()

    /**
     * Never reset, so every RefreshData after the first reloads.
     */
    private var resumeCount = 0

    /**
     * Kept so a newer response cancels the older pending reload before scheduling its own.
     */
    private var reportRecognizingPollJob: Job? = null

    init {
        requestRoadmap(true)
    }

    fun onIntent(intent: PregnancyRoadmapIntent) {
        when (intent) {
            is PregnancyRoadmapIntent.ClickTask -> clickTask(intent.stage, intent.task)
            PregnancyRoadmapIntent.RefreshData -> {
                // The first refresh is skipped because init already loads the roadmap.
                resumeCount++
                if (resumeCount > 1) {
                    // Example: the first RefreshData makes the count 1 and does nothing; the
                    // second makes it 2 and reloads without the loading indicator.
                    requestRoadmap(false)
                }
            }
        }
    }

    private fun clickTask(
        stage: PregnancyRoadmapStageUi,
        task: PregnancyRoadmapTaskUi,
    ) {
        val jumpType = task.jumpType
        // A null jump type or any other value falls through to the task detail route.
        if (jumpType != null && jumpType == PregnancyRoadmapJumpType.STAGE_REVIEW_REPORT.value) {
            emitSideEffect(
                PregnancyRoadmapSideEffect.OpenNativePage(
                    page = "pre_pregnancy_review_report",
                    params = task.jumpParams ?: emptyMap(),
                ),
            )
            // Return keeps the detail navigation from also being sent.
            return
        }
        emitSideEffect(
            PregnancyRoadmapSideEffect.NavigateToTaskDetail(
                PregnancyTaskDetail(
                    journeyId = _uiState.value.journeyId,
                    nodeId = task.nodeId,
                    stageId = stage.stageId,
                ),
            ),
        )
    }

    private fun requestRoadmap(isShowLoading: Boolean = false) {
        launchWithToaster(isShowLoading = isShowLoading) {
            repository.getReproductionJourneyOverview()
                .collect(RequestRoadmapCollector(this))
        }
    }

    // While the report is still being recognized, reload the roadmap after a delay.
    internal fun scheduleReportRecognizingPoll(reportStatus: Int?) {
        // Any other status, including null, stops polling by cancelling the pending reload.
        if (reportStatus != REPORT_STATUS_RECOGNIZING) {
            reportRecognizingPollJob?.cancel()
            return
        }
        reportRecognizingPollJob?.cancel()
        // Example: status 1 schedules a reload about 4 s later; if that reload also returns 1,
        // another is scheduled, repeating until the status changes.
        reportRecognizingPollJob = viewModelScope.launch {
            delay(POLL_INTERVAL_MS)
            requestRoadmap(false)
        }
    }

    private fun emitSideEffect(effect: PregnancyRoadmapSideEffect) {
        // Launched so callers need not suspend while the channel buffer is full.
        viewModelScope.launch {
            _sideEffect.send(effect)
        }
    }

    private companion object {
        const val REPORT_STATUS_RECOGNIZING = 1

        const val POLL_INTERVAL_MS = 4_000L
    }
}
