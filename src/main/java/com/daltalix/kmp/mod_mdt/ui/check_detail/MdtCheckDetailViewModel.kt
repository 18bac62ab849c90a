/*
 * Drives a check detail screen: it loads the plans for the "vipId" saved-state argument, shows one
 * tab per plan, and loads the assessment detail of the selected tab. Every user action enters
 * through onIntent, which hands it to a private handler that updates the single MdtUiState flow.
 * One-shot events such as toasts and navigation go through a buffered channel exposed as
 * sideEffect. cachedPlanTabs holds the plans behind the tabs, and selectTab and
 * loadAssessmentDetail look plans up in it by index, so syncUiState must fill it before any tab
 * can load.
 */
package com.daltalix.kmp.mod_mdt.ui.check_detail

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.daltalix.kmp.mod_mdt.bean.MdtPlanListBean
import com.daltalix.kmp.mod_mdt.repository.MdtRepository
import com.daltalix.kmp.overseas.bean.ApiResult
import com.daltalix.kmp.overseas.net.BaseViewModel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class MdtCheckDetailViewModel(
    private val stateHandle: SavedStateHandle,
    private val repository: MdtRepository,
) : BaseViewModel() {

    /**
     * Starts in the loading state, so the UI shows loading until the first sync finishes.
     */
    private val _uiState = MutableStateFlow(MdtUiState(isLoading = true))
    val uiState: StateFlow<MdtUiState> = _uiState.asStateFlow()

    /**
     * The buffered channel lets effects be queued before anything collects them, and receiveAsFlow
     * delivers each effect to only one collector instead of replaying it as a StateFlow would.
     */
    private val _sideEffect = Channel<MdtCheckDetailSideEffect>(Channel.BUFFERED)
    val sideEffect: Flow<MdtCheckDetailSideEffect> = _sideEffect.receiveAsFlow()

    /**
     * Kept index-aligned with uiState.planTabs. It is replaced by syncUiState, and also by
     * loadAssessmentDetail when the detail carries a non-empty tabList.
     */
    private var cachedPlanTabs: List<MdtPlanListBean> = emptyList()

    init {
        // Loading begins at construction, so the screen does not have to send the first intent
        // itself.
        onIntent(MdtCheckDetailIntent.SyncUiState)
    }

    fun onIntent(intent: MdtCheckDetailIntent) {
        when (intent) {
            MdtCheckDetailIntent.SyncUiState -> syncUiState()
            is MdtCheckDetailIntent.SelectTab -> selectTab(intent.index)
            is MdtCheckDetailIntent.ToggleCard -> toggleCard(intent.cardType)
            MdtCheckDetailIntent.ConfirmAppointment -> confirmAppointment()
            MdtCheckDetailIntent.ViewHospitalReport -> viewHospitalReport()
            MdtCheckDetailIntent.ViewHealthReport -> viewHealthReport()
            // The floating entry point goes through the same handler and the same checks as the
            // regular health-report action.
            MdtCheckDetailIntent.ViewHealthReportFromFloat -> viewHealthReport()
        }
    }

    private fun syncUiState() {
        // May be null, and it is passed to the repository as it is.
        val vipId = stateHandle.get<String>("vipId")
        launchWithToaster(isShowLoading = true) {
            // Only the first emission of the repository flow is used.
            when (val result = repository.listPlanAndReservation(vipId).first()) {
                is ApiResult.Success -> {
                    val plans = result.data
                    cachedPlanTabs = plans
                    val tabs = plans.map {
                        MdtPlanTabUi(
                            obstetricsId = it.obstetricsId?.toString() ?: "",
                            reservationId = it.reservationId?.toString() ?: "",
                            label = it.toTabLabel(),
                        )
                    }
                    // With an empty list this returns 0, but the empty branch below sets index 0
                    // on its own anyway.
                    val selectedIndex = resolveInitialTabIndex(plans)
                    if (plans.isNotEmpty()) {
                        _uiState.update {
                            it.copy(
                                isLoading = false,
                                planTabs = tabs,
                                selectedTabIndex = selectedIndex,
                            )
                        }
                        // The detail load runs in its own launch without a loading indicator,
                        // because isLoading has just been cleared.
                        loadAssessmentDetail(selectedIndex, showLoading = false)
                    } else {
                        // Resets every tab-related field, including card expansion, so no detail
                        // from an earlier plan stays on screen.
                        _uiState.update {
                            it.copy(
                                isLoading = false,
                                planTabs = emptyList(),
                                detail = MdtEvaluationDetail.empty(),
                                selectedTabIndex = 0,
                                userExpandedCard = null,
                                userToggledCard = false,
                            )
                        }
                    }
                }
                is ApiResult.Error -> {
                    _uiState.update { it.copy(isLoading = false) }
                    emitSideEffect(MdtCheckDetailSideEffect.ShowToast(result.message.orEmpty()))
                }
                else -> _uiState.update { it.copy(isLoading = false) }
            }
        }
    }

    private fun selectTab(index: Int) {
        // An index outside the cached plans is ignored. For example, index 3 with three plans does
        // nothing.
        if (index !in cachedPlanTabs.indices) {
            return
        }
        // Clears the user's card choice, so the new tab starts with its default expansion.
        _uiState.update {
            it.copy(
                selectedTabIndex = index,
                userExpandedCard = null,
                userToggledCard = false,
            )
        }
        loadAssessmentDetail(index, showLoading = true)
    }

    private fun loadAssessmentDetail(tabIndex: Int, showLoading: Boolean) {
        // If no plan exists at that index, nothing is requested and the state stays as it is.
        val plan = cachedPlanTabs.getOrNull(tabIndex) ?: return
        launchWithToaster(isShowLoading = showLoading) {
            val result = repository.getMdtAssessmentDetail(
                obstetricsId = plan.obstetricsId?.toString(),
                reservationId = plan.reservationId?.toString(),
            ).first()
            when (result) {
                is ApiResult.Success -> {
                    val data = result.data
                    if (data != null) {
                        val tabDetails = data.tabList.orEmpty()
                        // A non-empty tabList from the server replaces the cached plans. Otherwise
                        // the existing tabs are kept.
                        val activePlans = if (tabDetails.isNotEmpty()) {
                            cachedPlanTabs = tabDetails
                            cachedPlanTabs
                        } else {
                            cachedPlanTabs
                        }
                        val tabs = activePlans.map {
                            MdtPlanTabUi(
                                obstetricsId = it.obstetricsId?.toString() ?: "",
                                reservationId = it.reservationId?.toString() ?: "",
                                label = it.toTabLabel(),
                            )
                        }
                        // The detail is built against the plan captured before the request, not
                        // against the refreshed list.
                        val detail = data.toEvaluationDetail(plan)
                        // The update below clamps the selected index to the new tab count. For
                        // example, index 4 with three tabs becomes 2. With no tabs, lastIndex is
                        // -1, coerceAtLeast(0) turns the range into 0..0, and the result is 0.
                        _uiState.update {
                            it.copy(
                                isLoading = false,
                                planTabs = tabs,
                                detail = detail,
                                selectedTabIndex = tabIndex.coerceIn(0, tabs.lastIndex.coerceAtLeast(0)),
                                userExpandedCard = null,
                                userToggledCard = false,
                            )
                        }
                    } else {
                        // A successful result with no data only shows a toast and leaves uiState
                        // unchanged.
                        emitSideEffect(MdtCheckDetailSideEffect.ShowToast("暂无多学科评估数据"))
                    }
                }
                is ApiResult.Error -> {
                    _uiState.update { it.copy(isLoading = false) }
                    emitSideEffect(MdtCheckDetailSideEffect.ShowToast(result.message.orEmpty()))
                }
                else -> _uiState.update { it.copy(isLoading = false) }
            }
        }
    }

    private fun toggleCard(cardType: MdtCardType) {
        // If the tapped card matches state.expandedCard, it collapses (null); otherwise it
        // expands. userToggledCard records that the user made the choice.
        _uiState.update { state ->
            state.copy(
                userExpandedCard = if (state.expandedCard == cardType) null else cardType,
                userToggledCard = true,
            )
        }
    }

    private fun confirmAppointment() {
        val detail = _uiState.value.detail
        // Proceeds only when the confirm button is shown and the reservation id is not blank.
        if (!detail.showConfirmButton) {
            return
        }
        val reservationId = detail.reservationId.takeIf { it.isNotBlank() } ?: return
        launchWithToaster(isShowLoading = true) {
            when (val result = repository.confirmMdtReservation(reservationId).first()) {
                is ApiResult.Success -> {
                    emitSideEffect(MdtCheckDetailSideEffect.ShowToast("已确认"))
                    // Reloads the tab that is selected when the call succeeds, so the detail
                    // reflects the confirmation.
                    loadAssessmentDetail(_uiState.value.selectedTabIndex, showLoading = false)
                }
                is ApiResult.Error -> {
                    emitSideEffect(MdtCheckDetailSideEffect.ShowToast(result.message.orEmpty()))
                }
                else -> Unit
            }
        }
    }

    /**
     * Navigates only when the detail marks the hospital report as uploaded.
     */
    private fun viewHospitalReport() {
        val detail = _uiState.value.detail
        if (!detail.hospitalReportUploaded) {
            return
        }
        emitSideEffect(
            MdtCheckDetailSideEffect.NavigateToHospitalReport(
                visitId = detail.id,
                visitLabel = detail.visitLabel,
                reportId = detail.hospitalReportId,
            ),
        )
    }

    private fun viewHealthReport() {
        val detail = _uiState.value.detail
        // Either flag allows navigation. The handler returns only when both are false.
        if (!detail.healthReportPublished && !detail.showViewHealthReport) {
            return
        }
        emitSideEffect(
            MdtCheckDetailSideEffect.NavigateToHealthReport(
                visitId = detail.id,
                visitLabel = detail.visitLabel,
                healthReportId = detail.healthReportId,
            ),
        )
    }

    private fun emitSideEffect(effect: MdtCheckDetailSideEffect) {
        // send can suspend when the buffer is full, so it runs in viewModelScope. This lets
        // non-suspending handlers emit effects.
        viewModelScope.launch {
            _sideEffect.send(effect)
        }
    }

    // Picks the plan whose name matches the "name" argument, otherwise the last plan.
    private fun resolveInitialTabIndex(plans: List<MdtPlanListBean>): Int {
        if (plans.isEmpty()) return 0

        // The "name" argument is read as an Int and compared with each plan's name, and the first
        // match wins.
        val selectedFromState = stateHandle.get<Int>("name")
        if (selectedFromState != null) {
            val matchedByNumber = plans.indexOfFirst { it.name == selectedFromState }
            if (matchedByNumber >= 0) return matchedByNumber
        }

        // Fallback when there is no argument or no match. For example, with four plans this
        // returns index 3.
        return plans.lastIndex
    }
}
