/*
 * Drives the check-plan screen: it loads the pregnancy's check rounds, keeps the selected round's
 * detail cached by list index, and turns user intents into repository calls, state updates and
 * one-shot side effects. Everything the UI renders lives in one CheckPlanUiState flow that is only
 * changed through update with copy. Navigation, toasts and native-page requests go through a
 * buffered channel instead. Loading the round list always ends by loading the detail for the
 * selected index, and the other actions act on the round at selectedRoundIndex and its cached
 * detail.
 */
package com.daltalix.kmp.mod_health.ui.check_plan

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import com.daltalix.kmp.mod_health.bean.CheckPlanDetail
import com.daltalix.kmp.mod_health.bean.CheckPlanRound
import com.daltalix.kmp.mod_health.bean.FollowUpReservationRequest
import com.daltalix.kmp.mod_health.respository.HealthCacheRepository
import com.daltalix.kmp.mod_health.respository.HealthRepository
import com.daltalix.kmp.mod_health.ui.health_record.usecase.AnalyzeFileWithAiUseCase
import com.daltalix.kmp.overseas.bean.ApiResult
import com.daltalix.kmp.overseas.net.BaseViewModel
import com.daltalix.kmp.overseas.utils.HostProfileBridge
import io.github.vinceglb.filekit.PlatformFile
import kotlin.time.Clock
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toInstant
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import route.CheckPlan

class CheckPlanViewModel(
    stateHandle: SavedStateHandle,
    private val repository: HealthRepository
) : BaseViewModel(), KoinComponent {
    /**
     * Navigation arguments decoded from the saved state; its id, or failing that its
     * hospitalRoundId, picks which round is selected after the first load.
     */
    internal val route: CheckPlan = stateHandle.toRoute()
    /**
     * Resolved lazily through Koin, so the use case is only looked up the first time an upload
     * reaches it.
     */
    internal val analyzeFileWithAiUseCase : AnalyzeFileWithAiUseCase by inject()

    // 首次进入本页时跳过第一次 onResume,避免重复请求
    private var resumeCount = 0
    
    /**
     * The single source of screen state. All writes use update with copy, so a coroutine finishing
     * late applies its change to the latest value rather than to a stale snapshot.
     */
    private val _uiState = MutableStateFlow(CheckPlanUiState())
    val uiState: StateFlow<CheckPlanUiState> = _uiState.asStateFlow()

    /**
     * A BUFFERED channel lets send return without waiting for a collector until the buffer fills.
     * receiveAsFlow hands each effect to just one collector, so a toast or navigation fires once
     * rather than replaying.
     */
    private val _sideEffect = Channel<CheckPlanSideEffect>(Channel.BUFFERED)
    val sideEffect: Flow<CheckPlanSideEffect> = _sideEffect.receiveAsFlow()

    /**
     * The first load runs as soon as the ViewModel is created, with button loading on, so the
     * screen's first Refresh intent does not need to load again.
     */
    init {
        loadCheckPlans(showButtonLoading = true)
    }

    /**
     * Every UI event enters here. Sheet, picker and dialog visibility flags are flipped inline,
     * and everything that calls the network or emits an effect is delegated.
     */
    fun onIntent(intent: CheckPlanIntent) {
        when (intent) {
            is CheckPlanIntent.Refresh -> {
                // Trace: init has already loaded, so the first Refresh makes the count 1 and does
                // nothing. The second Refresh and every later one makes the count greater than 1
                // and reloads.
                resumeCount++
                if (resumeCount > 1) {
                    refreshData()
                }
            }
            is CheckPlanIntent.SelectRound -> selectRound(intent.index)
            is CheckPlanIntent.OpenReportDetail -> openReportDetail(intent.reportId, intent.vipObstetricsName)
            is CheckPlanIntent.OpenImagePreview -> emitSideEffect(CheckPlanSideEffect.NavigateToImagePreview(intent.imageUrl))
            is CheckPlanIntent.OpenManager -> openManager()
            is CheckPlanIntent.CallPhone -> callPhone(intent.phone)
            is CheckPlanIntent.ClickBottomAction -> handleBottomAction()
            is CheckPlanIntent.OpenUploadMethodSheet -> _uiState.update { it.copy(showUploadMethodSheet = true) }
            is CheckPlanIntent.DismissUploadMethodSheet -> _uiState.update { it.copy(showUploadMethodSheet = false) }
            is CheckPlanIntent.UploadFiles -> uploadFiles(intent.platformFiles.orEmpty(), intent.method)
            is CheckPlanIntent.OpenDatePicker -> _uiState.update { it.copy(showDatePicker = true) }
            is CheckPlanIntent.DismissDatePicker -> _uiState.update { it.copy(showDatePicker = false) }
            is CheckPlanIntent.ConfirmUpdateNonVipRoundTime -> updateNonVipRoundTime(intent.roundTime)
            is CheckPlanIntent.ToggleNonVipRoundComplete -> toggleNonVipRoundComplete(intent.complete)
            is CheckPlanIntent.OpenUpdateReservationDialog -> _uiState.update { it.copy(showUpdateReservationConfirmDialog = true) }
            is CheckPlanIntent.DismissUpdateReservationDialog -> _uiState.update { it.copy(showUpdateReservationConfirmDialog = false) }
            is CheckPlanIntent.ConfirmUpdateReservationDialog -> sendUpdateReservationMsg()
            is CheckPlanIntent.DismissUpdateReservationSuccessDialog -> _uiState.update { it.copy(showUpdateReservationSuccessDialog = false) }
        }
    }

    private fun loadCheckPlans(showButtonLoading: Boolean) {
        // Without a pregnancy profile id no request is made. The user only gets a toast, and the
        // state keeps whatever it held before.
        val obstetricsId = HostProfileBridge.getPregnancyProfile()?.id
        if (obstetricsId.isNullOrBlank()) {
            emitSideEffect(CheckPlanSideEffect.ShowToast("缺少孕产信息"))
            return
        }

        launchWithToaster(showButtonLoading) {
            // 产检轮次列表使用孕产 ID 拉取 4,5 状态数据。
            repository.getCheckPlanList(obstetricsId, "4,5").collect { apiResult ->
                if (apiResult is ApiResult.Success) {
                    val planRounds = apiResult.data?.rounds.orEmpty()
                    // Example: with route.id blank, route.hospitalRoundId "H2" and rounds [H1, H2,
                    // H3], the match is index 1. With no match, indexOfFirst gives -1, takeIf
                    // drops it, and the index falls back to 0.
                    val initialRoundIndex = planRounds.indexOfFirst {
                        if (!route.id.isNullOrBlank()) {
                            it.id == route.id
                        } else {
                            it.hospitalRoundId == route.hospitalRoundId
                        }
                    }.takeIf { it >= 0 } ?: 0
                    // On an empty list lastIndex is -1, which is raised to 0, so the range is 0..0
                    // and the index stays 0 even though no round exists there.
                    val safeInitialRoundIndex = initialRoundIndex.coerceIn(
                        minimumValue = 0,
                        maximumValue = planRounds.lastIndex.coerceAtLeast(0)
                    )
                    _uiState.update {
                        it.copy(
                            rounds = planRounds,
                            selectedRoundIndex = safeInitialRoundIndex
                        )
                    }
                    // This is called without forceRefresh, so a detail already cached at the
                    // chosen index is reused rather than fetched again.
                    loadSelectedRoundDetail(showButtonLoading)
                } else if (apiResult is ApiResult.Error) {
                    emitSideEffect(CheckPlanSideEffect.ShowToast(apiResult.message))
                }
            }
        }
    }

    private fun refreshData() {
        val obstetricsId = HostProfileBridge.getPregnancyProfile()?.id
        if (obstetricsId.isNullOrBlank()) {
            emitSideEffect(CheckPlanSideEffect.ShowToast("缺少孕产信息"))
            return
        }

        // A silent reload: no loading indicator, and the user's current selection is kept instead
        // of being recomputed from the route.
        launchWithToaster(isShowLoading = false) {
            // 拉取最新产检数据，保留当前选中的轮次。
            repository.getCheckPlanList(obstetricsId, "4,5").collect { apiResult ->
                if (apiResult is ApiResult.Success) {
                    val planRounds = apiResult.data?.rounds.orEmpty()
                    // Example: if round 3 was selected and the server now returns two rounds,
                    // lastIndex is 1 and the selection is clamped to 1.
                    val selectedRoundIndex = _uiState.value.selectedRoundIndex
                        .coerceIn(0, planRounds.lastIndex.coerceAtLeast(0))
                    _uiState.update {
                        it.copy(
                            rounds = planRounds,
                            selectedRoundIndex = selectedRoundIndex
                        )
                    }
                    // forceRefresh replaces only the selected index's cached detail. Details
                    // cached under other indices stay as they were until those rounds are
                    // reloaded.
                    loadSelectedRoundDetail(showButtonLoading = false, forceRefresh = true)
                } else if (apiResult is ApiResult.Error) {
                    emitSideEffect(CheckPlanSideEffect.ShowToast(apiResult.message))
                }
            }
        }
    }

    private fun selectRound(index: Int) {
        // Ignores indices outside the round list and re-taps on the round that is already
        // selected, so neither triggers a state change or a request.
        if (index < 0 || index >= _uiState.value.rounds.size || index == _uiState.value.selectedRoundIndex) {
            return
        }

        _uiState.update { it.copy(selectedRoundIndex = index) }
        // 切换轮次时按轮次缓存加载详情，避免重复请求。
        if (_uiState.value.detailMap[index] == null) {
            loadSelectedRoundDetail(showButtonLoading = false)
        }
    }

    private fun openReportDetail(reportId: Long, vipObstetricsName: String?) {
        // The report is looked up in the cached detail of the current round. If it isn't found,
        // the shared cache is left untouched but navigation still happens.
        val clickedReport = _uiState.value.currentDetail
            ?.reportList
            ?.firstOrNull { it.reportId == reportId }
        if (clickedReport != null) {
            // 详情页数据从全局仓库取
            HealthCacheRepository.updateInspectionReport(clickedReport)
        }
        emitSideEffect(
            CheckPlanSideEffect.NavigateToReportDetails(
                reportId = reportId,
                vipObstetricsName = vipObstetricsName.orEmpty()
                )
        )
    }

    private fun handleBottomAction() {
        // CONFIRM sends a reservation confirmation to the server; UPLOAD only opens the
        // upload-method sheet, where the chosen files come back later as an UploadFiles intent.
        when (_uiState.value.bottomAction) {
            CheckPlanBottomAction.CONFIRM -> confirmVipReservation()
            CheckPlanBottomAction.UPLOAD -> _uiState.update { it.copy(showUploadMethodSheet = true) }
        }
    }

    private fun confirmVipReservation() {
        val detail = _uiState.value.currentDetail
        if (detail == null) {
            return
        }

        // Sends status 6 for the current detail's id. The cached detail is then set to status "6"
        // under the index selected at the time of the update, and a forced reload follows.
        launchWithToaster(isShowLoading = true) {
            repository.saveOrUpdateReservation(
                FollowUpReservationRequest(
                    id = detail.id,
                    status = 6
                )
            ).collect { apiResult ->
                if (apiResult is ApiResult.Success) {
                    // 先用当前详情乐观更新 6，再刷新后以服务端状态为准。
                    _uiState.update {
                        it.copy(
                            detailMap = it.detailMap.plus(
                                it.selectedRoundIndex to detail.copy(status = "6")
                            )
                        )
                    }
                    emitSideEffect(CheckPlanSideEffect.ShowToast("确认成功"))
                    loadSelectedRoundDetail(showButtonLoading = false, forceRefresh = true)
                } else if (apiResult is ApiResult.Error) {
                    emitSideEffect(CheckPlanSideEffect.ShowToast(apiResult.message))
                }
            }
        }
    }

    private fun openManager() {
        // With no cached detail for the current round the intent is ignored. A missing groupId is
        // sent as an empty string instead of leaving the key out.
        val detail = _uiState.value.currentDetail ?: return
        emitSideEffect(
            CheckPlanSideEffect.OpenNativePage(
                page = "chat_group",
                params = mapOf("groupId" to (detail.groupId ?: ""))
            )
        )
    }

    private fun callPhone(phone: String) {
        // A blank number never reaches the native dialer; only a toast is shown.
        if (phone.isBlank()) {
            emitSideEffect(CheckPlanSideEffect.ShowToast("手机号为空"))
            return
        }

        emitSideEffect(
            CheckPlanSideEffect.OpenNativePage(
                page = "dial_phone",
                params = mapOf("phone" to phone)
            )
        )
    }

    private fun uploadFiles(
        platformFiles: List<PlatformFile>,
        method: String
    ) {
        launchWithToaster(isShowLoading = false) {
            // The checks run inside the launched coroutine, so even an empty selection or a
            // missing detail comes back to the user only as a toast.
            if (platformFiles.isEmpty()) {
                emitSideEffect(CheckPlanSideEffect.ShowToast("请选择需要上传的文件"))
                return@launchWithToaster
            }

            val detail = _uiState.value.currentDetail
            if (detail == null) {
                emitSideEffect(CheckPlanSideEffect.ShowToast("缺少当前产检轮次信息"))
                return@launchWithToaster
            }

            // No more than the first five files are analysed; any extra files are dropped without
            // notice.
            val selectedFiles = platformFiles.take(5)
            // The sheet is closed and the recognising flag is raised before the slow AI call, so
            // the UI can show progress while the call runs.
            _uiState.update {
                it.copy(
                    showUploadMethodSheet = false,
                    isAiRecognizing = true
                )
            }

            // 资料解析使用产检轮次详情里的孕产档案与医院轮次信息恢复上传上下文。
            HealthCacheRepository.obstetricsContext = (
                HealthCacheRepository.ObstetricsContext(
                    vipObstetricsId = detail.obstetricsId,
                    vipObstetricsName = resolveVipObstetricsName(detail),
                    hospitalRoundId = detail.hospitalRoundId
                )
            )
            // The use case is called with no arguments. The files, the context built from the
            // detail and the fromCheckPlan flag are all written to the shared cache before the
            // call.
            HealthCacheRepository.fromCheckPlan = true
            HealthCacheRepository.update(selectedFiles)

            when (val apiResult = analyzeFileWithAiUseCase.invoke()) {
                is ApiResult.Success -> {
                    // On success the cache is written again with the same files together with the
                    // parsed reports, and then the record-details page is opened.
                    HealthCacheRepository.update(
                        files = selectedFiles,
                        reports = apiResult.data.orEmpty()
                    )
                    // 资料解析成功,跳转到资料详情页面
                    emitSideEffect(CheckPlanSideEffect.NavigateToRecordDetails)
                }

                is ApiResult.Error -> {
                    // On failure both the cached files and the context are cleared. A blank server
                    // message is replaced by the default text, while a null message is passed
                    // through as null.
                    HealthCacheRepository.clear()
                    HealthCacheRepository.clearObstetricsContext()
                    // 解析失败时清空上下文并展示服务端失败原因。
                    emitSideEffect(
                        CheckPlanSideEffect.ShowToast(
                            apiResult.message?.ifBlank { "资料解析失败，当前资料不支持识别" }
                        )
                    )
                }
                else -> {}
            }
            // Runs after both the success and the error branch, so the progress flag is lowered
            // either way. Results of any other kind are ignored.
            _uiState.update { it.copy(isAiRecognizing = false,) }
        }
    }

    /**
     * Changes only the time, sending a null status. On success the round is patched locally and
     * the detail too if one is cached, instead of reloading, and the date picker closes only then.
     */
    private fun updateNonVipRoundTime(roundTime: String) {
        val round = _uiState.value.selectedRound ?: return
        val currentUserId = HostProfileBridge.getUserInfo()?.id
        val currentPregnantId = HostProfileBridge.getPregnancyProfile()?.id
        launchWithToaster(isShowLoading = true) {
            repository.updateNonVipRound(
                roundId = round.id,
                hospitalRoundId = round.hospitalRoundId,
                pregnantId = currentPregnantId,
                userId = currentUserId,
                roundTime = roundTime,
                status = null
            ).collect { apiResult ->
                if (apiResult is ApiResult.Success) {
                    val updatedRound = round.copy(reservationTime = roundTime)
                    val updatedDetail = _uiState.value.currentDetail?.copy(reservationTime = roundTime)
                    _uiState.update {
                        it.copy(
                            rounds = it.rounds.toMutableList().also { currentRounds ->
                                currentRounds[it.selectedRoundIndex] = updatedRound
                            },
                            detailMap = updatedDetail?.let { detail ->
                                it.detailMap.plus(it.selectedRoundIndex to detail)
                            } ?: it.detailMap,
                            showDatePicker = false
                        )
                    }
                } else if (apiResult is ApiResult.Error) {
                    emitSideEffect(CheckPlanSideEffect.ShowToast(apiResult.message))
                }
            }
        }
    }

    private fun toggleNonVipRoundComplete(complete: Boolean) {
        val round = _uiState.value.selectedRound ?: return
        // 取消完成时根据预约截止时间是否已过决定恢复的状态。
        val targetStatus = when {
            complete -> 4
            isRoundExpired(round.endReservationTime) -> 6
            else -> 2
        }
        val currentUserId = HostProfileBridge.getUserInfo()?.id
        val currentPregnantId = HostProfileBridge.getPregnancyProfile()?.id
        launchWithToaster(isShowLoading = true) {
            repository.updateNonVipRound(
                roundId = round.id,
                hospitalRoundId = round.hospitalRoundId,
                pregnantId = currentPregnantId,
                userId = currentUserId,
                roundTime = null,
                status = targetStatus
            ).collect { apiResult ->
                if (apiResult is ApiResult.Success) {
                    val updatedRound = round.copy(status = targetStatus)
                    // The round stores status as an Int, but the detail holds it as a String,
                    // hence toString. If no detail is cached, detailMap is left as it is.
                    val updatedDetail = _uiState.value.currentDetail?.copy(status = targetStatus.toString())
                    _uiState.update {
                        it.copy(
                            rounds = it.rounds.toMutableList().also { currentRounds ->
                                currentRounds[it.selectedRoundIndex] = updatedRound
                            },
                            detailMap = updatedDetail?.let { detail ->
                                it.detailMap.plus(it.selectedRoundIndex to detail)
                            } ?: it.detailMap
                        )
                    }
                } else if (apiResult is ApiResult.Error) {
                    emitSideEffect(CheckPlanSideEffect.ShowToast(apiResult.message))
                }
            }
        }
    }

    private fun sendUpdateReservationMsg() {
        // Uses the current detail's id as the follow record id. A null or blank id stops here with
        // a toast and no request.
        val followRecordId = _uiState.value.currentDetail?.id
        if (followRecordId.isNullOrBlank()) {
            emitSideEffect(CheckPlanSideEffect.ShowToast("缺少产检计划信息"))
            return
        }

        launchWithToaster(isShowLoading = true) {
            repository.sendUpdateReservationMsg(followRecordId).collect { apiResult ->
                if (apiResult is ApiResult.Success) {
                    // On success the confirm dialog is hidden and the success dialog is shown in a
                    // single update, so the two never show together.
                    _uiState.update {
                        it.copy(
                            showUpdateReservationConfirmDialog = false,
                            showUpdateReservationSuccessDialog = true
                        )
                    }
                } else if (apiResult is ApiResult.Error) {
                    emitSideEffect(CheckPlanSideEffect.ShowToast(apiResult.message))
                }
            }
        }
    }

    /**
     * Sending happens in a new viewModelScope coroutine, so callers never suspend. Effects are
     * lost if the scope is already cancelled.
     */
    internal fun emitSideEffect(effect: CheckPlanSideEffect) {
        viewModelScope.launch {
            _sideEffect.send(effect)
        }
    }

    /**
     * Fetches the detail for the selected round unless a cached one exists and forceRefresh is
     * false. With no selected round it does nothing.
     */
    internal fun loadSelectedRoundDetail(
        showButtonLoading: Boolean,
        forceRefresh: Boolean = false
    ) {
        val currentState = _uiState.value
        val round = currentState.selectedRound ?: return
        // Example: if the user switches from round 1 to round 2 while round 1's request is in
        // flight, round 1's detail is still filed under key 1, and round 2 is requested by its own
        // selection.
        val roundIndex = currentState.selectedRoundIndex
        if (!forceRefresh && currentState.detailMap[currentState.selectedRoundIndex] != null) {
            return
        }

        launchWithToaster(showButtonLoading) {
            repository.getCheckPlanDetail(
                roundId = round.id,
                hospitalRoundId = round.hospitalRoundId,
                userId = HostProfileBridge.getUserInfo()?.id
            ).collect { apiResult ->
                if (apiResult is ApiResult.Success) {
                    // A success with no data stores nothing, so the next selection of this index
                    // will request the detail again.
                    val detail = apiResult.data ?: return@collect
                    _uiState.update {
                        // The detail is stored under the index selected when the request was made.
                        it.copy(detailMap = it.detailMap.plus(roundIndex to detail))
                    }
                } else if (apiResult is ApiResult.Error) {
                    emitSideEffect(CheckPlanSideEffect.ShowToast(apiResult.message))
                }
            }
        }
    }

    /**
     * Prefers the detail's own name and falls back to the selected round's name; both are
     * converted with toString before use.
     */
    internal fun resolveVipObstetricsName(detail: CheckPlanDetail): String? {
        return detail.name?.toString()
            ?: _uiState.value.selectedRound?.name?.toString()
    }

    private fun isRoundExpired(endReservationTime: String?): Boolean {
        if (endReservationTime.isNullOrBlank()) {
            return false
        }

        val endInstant = runCatching {
            // Only the first 19 characters are parsed, so any trailing fraction or zone suffix is
            // cut off. The wall time is read in the device's zone, and a value that fails to parse
            // counts as not expired.
            LocalDateTime.parse(endReservationTime.take(19))
                .toInstant(TimeZone.currentSystemDefault())
        }.getOrNull() ?: return false
        // Expired means the end time is strictly before now; a round ending exactly at the current
        // instant is not expired yet.
        return endInstant < Clock.System.now()
    }
}
