/*
 * Loads the user's health assessment list and turns list taps into navigation requests.
 * Construction starts a load with the loading indicator, and later `RefreshData` intents reload
 * quietly. Screen data lives in `uiState`, while toasts and page openings go one at a time through
 * the buffered `sideEffect` channel. After every successful or cached load, reproductive form
 * items that lack a business id trigger one save request. The returned id is then written into
 * those items in the current state.
 */
package com.daltalix.kmp.mod_health.ui.health_assessment

import androidx.lifecycle.viewModelScope
import com.daltalix.kmp.mod_health.bean.SaveQuestionnaireRecordRequest
import com.daltalix.kmp.mod_health.respository.HealthRepository
import com.daltalix.kmp.overseas.bean.ApiResult
import com.daltalix.kmp.overseas.net.BaseViewModel
import com.daltalix.kmp.overseas.utils.HostProfileBridge
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Sent as a navigation parameter and in the save request, and used to pick which list items need a
 * record id.
 */
private const val REPRODUCTIVE_QUESTIONNAIRE_TEMPLATE_ID = "2070467143088935519"

class HealthAssessmentViewModel(
    private val repository: HealthRepository
) : BaseViewModel() {

    private val _uiState = MutableStateFlow(HealthAssessmentUiState())
    val uiState: StateFlow<HealthAssessmentUiState> = _uiState.asStateFlow()

    /**
     * A buffered channel keeps events until a collector reads them. `receiveAsFlow` hands each
     * event to only one collector.
     */
    private val _sideEffect = Channel<HealthAssessmentSideEffect>(Channel.BUFFERED)
    val sideEffect: Flow<HealthAssessmentSideEffect> = _sideEffect.receiveAsFlow()

    /**
     * The first `RefreshData` is skipped because `init` has already loaded. The count goes to 1
     * with no load, then to 2 and higher, and each of those reloads without the loading indicator.
     */
    private var resumeCount = 0

    init {
        loadData(showLoading = true)
    }

    fun onIntent(intent: HealthAssessmentIntent) {
        when (intent) {
            HealthAssessmentIntent.RefreshData -> {
                resumeCount += 1
                if (resumeCount > 1) {
                    loadData(showLoading = false)
                }
            }

            is HealthAssessmentIntent.OpenAssessment -> openAssessment(intent.id)
        }
    }

    private fun loadData(showLoading: Boolean) {
        val userId = HostProfileBridge.getUserInfo()?.id
        // With no user id the list is cleared and no request is made, since the record-id step
        // below needs `userId`.
        if (userId.isNullOrBlank()) {
            _uiState.update { it.copy(isLoading = false, assessments = emptyList()) }
            return
        }

        launchWithToaster(isShowLoading = showLoading) {
            // Every emitted result, whether cached or fresh, replaces the list and can start the
            // record-id check again.
            repository.getHealthAssessmentList().collect { result ->
                when (result) {
                    is ApiResult.Error -> {
                        _uiState.update {
                            it.copy(
                                isLoading = false
                            )
                        }
                        // The old list is left in place on error. A null message falls back to a
                        // fixed text.
                        emitSideEffect(HealthAssessmentSideEffect.ShowToast(result.message ?: "加载失败"))
                    }

                    is ApiResult.Success, is ApiResult.Cache -> {
                        // Null data gives an empty list rather than an error.
                        val assessments = result.data
                            ?.orEmpty()
                            ?.map { bean -> bean.toUiState() }
                            .orEmpty()
                        _uiState.update {
                            it.copy(
                                isLoading = false,
                                assessments = assessments
                            )
                        }
                        // A fresh list drops any business id patched in earlier unless the server
                        // now returns it, so the check runs after each load.
                        ensureReproductiveRecordIds(assessments, userId)
                    }
                }
            }
        }
    }

    private fun openAssessment(id: String) {
        // The lookup reads the current state, so it uses a business id patched in after loading if
        // one has arrived.
        val assessment = _uiState.value.assessments.find { it.id == id }
        if (assessment == null) {
            emitSideEffect(HealthAssessmentSideEffect.ShowToast("未找到评估记录"))
            return
        }

        when (assessment.destination) {
            HealthAssessmentDestination.ReproductiveForm -> {
                // A missing business id is sent as an empty string, and the status goes as its
                // numeric code in text form.
                emitSideEffect(
                    HealthAssessmentSideEffect.OpenNativePage(
                        page = "reproductive_health",
                        params = mapOf(
                            "assessmentType" to "reproductive",
                            "questionnaireTemplateId" to REPRODUCTIVE_QUESTIONNAIRE_TEMPLATE_ID,
                            "id" to (assessment.businessId ?: ""),
                            "status" to assessment.status.code.toString()
                        )
                    )
                )
            }

            HealthAssessmentDestination.ReproductiveReport -> {
                emitSideEffect(
                    HealthAssessmentSideEffect.OpenNativePage(
                        page = "reproductive_health_report",
                        params = mapOf(
                            "assessmentType" to "reproductive",
                            "questionnaireTemplateId" to REPRODUCTIVE_QUESTIONNAIRE_TEMPLATE_ID,
                            "id" to (assessment.businessId ?: ""),
                            "status" to assessment.status.code.toString()
                        )
                    )
                )
            }

            // This page gets no parameters.
            HealthAssessmentDestination.PregnancyReport -> {
                emitSideEffect(
                    HealthAssessmentSideEffect.OpenNativePage(page = "pregnancy_health")
                )
            }
        }
    }

    private fun emitSideEffect(effect: HealthAssessmentSideEffect) {
        // `send` suspends, so it runs in a coroutine. With a buffered channel it only waits once
        // the buffer is full.
        viewModelScope.launch { _sideEffect.send(effect) }
    }

    private fun ensureReproductiveRecordIds(
        assessments: List<HealthAssessmentItemUiState>,
        userId: String
    ) {
        // Only reproductive form items with the known template id and a null or blank business id
        // qualify.
        val missingItems = assessments.filter {
            it.destination == HealthAssessmentDestination.ReproductiveForm &&
                it.questionnaireTemplateId == REPRODUCTIVE_QUESTIONNAIRE_TEMPLATE_ID &&
                it.businessId.isNullOrBlank()
        }
        if (missingItems.isEmpty()) {
            return
        }

        // One request is made for all missing items, so all of them get the same id. For example,
        // two such items both receive the single id returned.
        viewModelScope.launch {
            repository.saveQuestionnaireRecord(
                SaveQuestionnaireRecordRequest(
                    questionnaireTemplateId = REPRODUCTIVE_QUESTIONNAIRE_TEMPLATE_ID,
                    userId = userId
                )
            ).collect { result ->
                when (result) {
                    is ApiResult.Success -> {
                        // A null or blank result leaves the state unchanged.
                        val createdId = result.data?.toString()
                        if (createdId.isNullOrBlank()) {
                            return@collect
                        }
                        // Items are matched by `id` against the latest state, not the list
                        // captured here. If a reload came in between, items with the same `id` in
                        // the new list are patched.
                        val targetIds = missingItems.map { it.id }.toSet()
                        _uiState.update { state ->
                            state.copy(
                                assessments = state.assessments.map { item ->
                                    if (item.id in targetIds) {
                                        item.copy(businessId = createdId)
                                    } else {
                                        item
                                    }
                                }
                            )
                        }
                    }

                    is ApiResult.Error, is ApiResult.Cache -> {
                        // Keep page usable; user can still open with empty id.
                    }
                }
            }
        }
    }
}
