/*
 * Backs the health record screen by merging server data and user intents into a single
 * HealthRecordUiState and emitting one-off navigation side effects. Construction triggers the
 * first load: the tab and target come from SavedStateHandle, then archive, report-type counts and
 * AI insight are fetched in parallel, and each result handler folds its data into _uiState with
 * update. Screen events enter through onIntent; most become side effects queued on a buffered
 * channel. Later RefreshData intents repeat the same fetches without a loading indicator. Sport
 * data is filled in only when syncSportHealthData is called.
 */
package com.daltalix.kmp.mod_health.ui.health_record

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.daltalix.kmp.healthdata.model.HealthDataSourceEnum
import com.daltalix.kmp.mod_health.bean.AiInsightBean
import com.daltalix.kmp.mod_health.bean.ArchiveCompletenessDetail
import com.daltalix.kmp.mod_health.bean.ReportTypeCountBO
import com.daltalix.kmp.mod_health.bean.SportHealthDataResponse
import com.daltalix.kmp.mod_health.bean.UserHealthArchiveResponse
import com.daltalix.kmp.mod_health.respository.HealthRepository
import com.daltalix.kmp.mod_health.ui.health_record.usecase.AnalyzeFileWithAiUseCase
import com.daltalix.kmp.mod_health.ui.health_record.widget.archive_completeness.ImproveBottomSheetItemState
import com.daltalix.kmp.mod_health.ui.health_record.widget.archive_completeness.ImproveBottomSheetUiState
import com.daltalix.kmp.mod_health.ui.health_record.widget.health_data.HealthDataState
import com.daltalix.kmp.mod_health.ui.health_record.widget.health_data.toHealthDataState
import com.daltalix.kmp.mod_health.ui.health_record.widget.health_data.toState
import com.daltalix.kmp.mod_health.ui.health_record.widget.medical_records.ReportTypeItem
import com.daltalix.kmp.mod_health.ui.health_record.widget.sport_health.SportHealthDataState
import com.daltalix.kmp.overseas.bean.ApiResult
import com.daltalix.kmp.overseas.net.BaseViewModel
import com.daltalix.kmp.overseas.usecase.AiInsightUseCase
import com.daltalix.kmp.overseas.utils.HostProfileBridge
import com.daltalix.kmp.overseas.utils.Logger
import com.dorvavo.mod_health.resources.Res
import com.dorvavo.mod_health.resources.icon_sport_health_data_item_calories
import com.dorvavo.mod_health.resources.icon_sport_health_data_item_heart
import com.dorvavo.mod_health.resources.icon_sport_health_data_item_hrv
import com.dorvavo.mod_health.resources.icon_sport_health_data_item_oxygen
import com.dorvavo.mod_health.resources.icon_sport_health_data_item_sleep
import com.dorvavo.mod_health.resources.icon_sport_health_data_item_step
import io.github.vinceglb.filekit.PlatformFile
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class HealthRecordViewModel(
    private val stateHandle: SavedStateHandle,
    internal val repository: HealthRepository,
) : BaseViewModel(), KoinComponent {

    /**
     * Resolved from Koin lazily through the by inject() delegate, so the lookup happens on first
     * access rather than at construction.
     */
    internal val analyzeFileWithAiUseCase: AnalyzeFileWithAiUseCase by inject()

    /**
     * Only this ViewModel and same-module code may write the state; every write goes through
     * update, so concurrent result handlers each apply their change to the latest value.
     */
    internal val _uiState = MutableStateFlow(HealthRecordUiState())
    val uiState: StateFlow<HealthRecordUiState> = _uiState.asStateFlow()

    /**
     * A buffered channel lets emitters run ahead of a slow collector; receiveAsFlow hands each
     * effect to one collector only, so an effect is consumed once and not replayed to a new
     * subscriber.
     */
    private val _sideEffect = Channel<HealthRecordSideEffect>(Channel.BUFFERED)
    val sideEffect: Flow<HealthRecordSideEffect> = _sideEffect.receiveAsFlow()

    // 页面跳转目标
    private val _pageTarget = MutableStateFlow<String>("")
    /**
     * Stays empty unless loadInitialData finds target "sportHealth" on the home tab.
     */
    val pageTarget: StateFlow<String> = _pageTarget.asStateFlow()

    /**
     * Counts RefreshData intents; the first one only increments it, because init has already
     * started the same loads.
     */
    private var resumeCount = 0

    private val aiInsightUseCase = AiInsightUseCase()

    /**
     * Loading starts as soon as the ViewModel is built, so the "tab" and "target" arguments must
     * already be in stateHandle.
     */
    init {
        loadInitialData()
    }

    companion object {
        private const val TAG = "HealthRecord"
    }

    /**
     * Single entry point for screen events; each branch either changes _uiState directly or
     * delegates to a private handler.
     */
    fun onIntent(intent: HealthRecordIntent) {
        when (intent) {
            is HealthRecordIntent.SetActiveTab -> setActiveTab(intent.tab)
            is HealthRecordIntent.NavigateToHealthDetail -> navigateToHealthDetail(intent.dataType)
            is HealthRecordIntent.NavigateToDietExercise -> navigateToDietExercise()
            is HealthRecordIntent.NavigateToPregnancyCheck -> navigateToPregnancyCheck()
            is HealthRecordIntent.PreviewPregnancyCheckImage -> previewPregnancyCheckImage(intent.imageUrl)
            is HealthRecordIntent.NavigateToHealthHistory -> navigateToHealthHistory()
            is HealthRecordIntent.NavigateToEditProfile -> navigateToEditProfile()
            is HealthRecordIntent.NavigateToCustomizeScheme -> navigateToCustomizeScheme()
            is HealthRecordIntent.NavigateToEmergencyContact -> navigateToEmergencyContact()
            is HealthRecordIntent.NavigateToRiskLevelDetail -> navigateToRiskLevelDetail()
            is HealthRecordIntent.NavigateToPregnancyHistory -> navigateToPregnancyHistory()
            is HealthRecordIntent.NavigateToFamilyGeneticHistory -> navigateToFamilyGeneticHistory()
            is HealthRecordIntent.NavigateToPastHistory -> navigateToPastHistory()
            is HealthRecordIntent.RefreshData -> {
                // Example: first RefreshData makes the count 1 and is skipped; the second makes it
                // 2 and reloads.
                resumeCount++
                if (resumeCount > 1) {
                    refreshData()
                }
            }

            is HealthRecordIntent.AiInsightAnimationCompleted -> {
                _uiState.update { it.copy(aiInsightAnimationCompleted = true) }
            }

            is HealthRecordIntent.NavigateToInspectionReport -> navigateToInspectionReport(intent.reportType)
            is HealthRecordIntent.NavigateToUploadReport -> navigateToUploadReport()
            is HealthRecordIntent.ImproveBottomSheetItemClick -> handleImproveBottomSheetItemClick(intent.tag)
            is HealthRecordIntent.UploadFile -> uploadFile(intent.platformFiles, intent.method)
            is HealthRecordIntent.NavigateToThirdPartyDetail -> navigateToThirdPartyDetail(intent.type)
        }
    }

    private fun loadInitialData() {
        // A missing or unknown index falls through to the home tab.
        val tabIndex = stateHandle.get<Int>("tab") ?: 0

        val tab = when (tabIndex) {
            1 -> RecordTab.MEDICAL_RECORD
            2 -> RecordTab.HEALTH_INFO
            else -> RecordTab.HOME_HEALTH
        }
        setActiveTab(tab)

        // 底部导航参数（如 target=sportHealth），存入 _pageTarget
        val targetParam = stateHandle.get<String>("target") ?: ""
        // Only the exact value "sportHealth" is kept, and only when the home tab (index 0) was
        // requested.
        if (tabIndex == 0 && targetParam == "sportHealth") {
            _pageTarget.update { targetParam }
        }

        val userInfo = HostProfileBridge.getUserInfo()
        val userId = userInfo?.id
        // Started before the loads and not awaited; it runs in its own coroutine and does not
        // delay the archive or report requests.
        triggerSleepSampleUpload()

        // isShowLoading = true shows the loading indicator only on this first load; refreshData
        // passes false.
        launchWithToaster(isShowLoading = true) {
            // supervisorScope keeps one failing collector from cancelling its sibling, so the
            // archive and the report counts load independently.
            supervisorScope {
                launch {
                    repository.getUserHealthArchive(userId).collect { result ->
                        handleHealthArchiveResult(result)
                    }
                }
                launch {
                    repository.listReportTypeCount(userId).collect { result ->
                        handleReportTypeCountResult(result)
                    }
                }
                // The AI insight needs a user id; with no logged-in user only the archive and
                // report counts are requested, each with a null id.
                if (userId != null) {
                    loadAiInsightData(userId)
                }
            }
        }
    }

    /**
     * 异步触发睡眠样本上传
     */
    private fun triggerSleepSampleUpload() {
        // Launched on viewModelScope, so it is cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            repository.triggerSleepSampleUpload()
        }
    }

    /**
     * Repeats the three loads of loadInitialData with a freshly read user id, but keeps the
     * current tab and page target and does not trigger the sleep upload again.
     */
    private fun refreshData() {
        val userId = HostProfileBridge.getUserInfo()?.id

        launchWithToaster(isShowLoading = false) {
            supervisorScope {
                launch {
                    repository.getUserHealthArchive(userId).collect { result ->
                        handleHealthArchiveResult(result)
                    }
                }
                launch {
                    repository.listReportTypeCount(userId).collect { result ->
                        handleReportTypeCountResult(result)
                    }
                }
                if (userId != null) {
                    loadAiInsightData(userId)
                }
            }
        }
    }

    internal fun loadAiInsightData(userId: String) {
        // Runs in viewModelScope rather than inside the caller's supervisorScope, so the caller
        // does not wait for the insight flow and it keeps collecting after the other loads finish.
        viewModelScope.launch {
            // Each insight state replaces the whole AI insight card state.
            aiInsightUseCase(userId).collect(AiInsightStateCollector(this@HealthRecordViewModel))
        }
    }

    /**
     * Both arguments are passed on unchanged to the repository; every emitted result goes to
     * handleSportHealthDataResult.
     */
    internal fun syncSportHealthData(sourceEnum: HealthDataSourceEnum?, token: String?) {
        viewModelScope.launch {
            repository.syncSportHealthData(sourceEnum, token).collect { result ->
                handleSportHealthDataResult(result)
            }
        }
    }

    /**
     * Success and Cache are handled alike, so cached data fills the screen first and a later
     * Success overwrites it; Error only logs and leaves the previous state intact.
     */
    internal fun handleHealthArchiveResult(result: ApiResult<UserHealthArchiveResponse>) {
        when (result) {
            is ApiResult.Success,
            is ApiResult.Cache -> {
                val data = result.data
                val healthAllDataBo = data?.healthAllDataBo
                val vipReportInfoBO = data?.vipReportInfoBO
                val pregnantBO = data?.pregnantBO
                val archiveCompletenessDetail = data?.archiveCompletenessDetail
                // A missing flag counts as no scheme.
                val hasAnyScheme = data?.hasAnyScheme ?: false
                _uiState.update { state ->
                    val newHealthDataState = healthAllDataBo?.toHealthDataState()
                        ?: HealthDataState()

                    // Without report info the previous pregnancy-check state is kept but its id,
                    // date and images are cleared, so stale images are not shown.
                    val pregnancyCheckState = vipReportInfoBO?.toState()
                        ?: state.healthDataState.pregnancyCheckState.copy(
                            reportId = null,
                            date = "",
                            images = emptyList()
                        )

                    // With no pregnantBO every user and history field falls back to a fixed
                    // default: empty text, 0 weeks and days, risk code 1 and status code 3.
                    state.copy(
                        userInfoState = state.userInfoState.copy(
                            userName = pregnantBO?.chineseName ?: "",
                            riskLevelCode = pregnantBO?.riskLevel ?: 1,
                            pregnancyStatusCode = pregnantBO?.status ?: 3,
                            pregnancyWeeks = pregnantBO?.week ?: 0,
                            pregnancyDays = pregnantBO?.day ?: 0,
                        ),
                        healthDataState = newHealthDataState.copy(pregnancyCheckState = pregnancyCheckState),
                        healthInfoState = state.healthInfoState.copy(
                            pastHistoryValue = pregnantBO?.pastHistory ?: "",
                            historyOfInfectionValue = pregnantBO?.historyOfInfection ?: "",
                            familyGeneticHistoryValue = pregnantBO?.familyGeneticHistory ?: "",
                            pregnancyNumberValue = pregnantBO?.pregnancyNumber,
                            deliveriesNumberValue = pregnantBO?.deliveriesNumber,
                        ),
                        archiveCompletenessState = state.archiveCompletenessState.copy(
                            archiveCompleteness = archiveCompletenessDetail?.totalScore,
                            hasAnyScheme = hasAnyScheme,
                        ),
                        improveBottomSheetState = buildImproveBottomSheetState(archiveCompletenessDetail),
                    )
                }
            }

            is ApiResult.Error -> {
                // Failures do not reach the UI state; only a log line is written.
                Logger.d(TAG, "加载档案失败: ${result.message}")
            }

            else -> {}
        }
    }

    /**
     * Builds one item per entry in ITEM_TEMPLATES, in template order, whatever groups the server
     * sends.
     */
    private fun buildImproveBottomSheetState(detail: ArchiveCompletenessDetail?): ImproveBottomSheetUiState {
        val groups = detail?.groups.orEmpty()
        val improveItems = ITEM_TEMPLATES.map { template ->
            val group = groups.firstOrNull { g -> g.groupName == template.title }
            ImproveBottomSheetItemState(
                tag = template.tag,
                title = template.title,
                subtitle = template.subtitle,
                score = group?.score,
                maxScore = group?.maxScore,
            )
        }
        return ImproveBottomSheetUiState(
            totalScore = detail?.totalScore,
            items = improveItems,
        )
    }

    /**
     * Success and Cache both replace the whole report list; null data shows an empty list rather
     * than the old one.
     */
    internal fun handleReportTypeCountResult(result: ApiResult<List<ReportTypeCountBO>>) {
        when (result) {
            is ApiResult.Success,
            is ApiResult.Cache -> {
                // Field mapping: state becomes reportType, desc becomes name, count stays count.
                val typeList = result.data?.map { bo ->
                    ReportTypeItem(
                        reportType = bo.state,
                        name = bo.desc,
                        count = bo.count
                    )
                } ?: emptyList()
                _uiState.update { state ->
                    state.copy(
                        medicalRecordsState = state.medicalRecordsState.copy(
                            reportItems = typeList,
                            isLoading = false,
                        )
                    )
                }
            }

            is ApiResult.Error -> {
                // Loading is cleared on error too, so the section does not spin forever; the
                // existing list is kept.
                _uiState.update { state ->
                    state.copy(medicalRecordsState = state.medicalRecordsState.copy(isLoading = false))
                }
                Logger.d(TAG, "加载就医资料失败: ${result.message}")
            }

            else -> {}
        }
    }

    private fun handleAiInsightResult(result: ApiResult<AiInsightBean>) {
        when (result) {
            is ApiResult.Success -> {
                val data = result.data
                _uiState.update { state ->
                    state.copy(
                        aiInsightsState = state.aiInsightsState.copy(
                            content = data?.content ?: "",
                            updateTime = data?.updateTime ?: "",
                            title = data?.title ?: "",
                        )
                    )
                }
            }

            is ApiResult.Error -> {
                Logger.d(TAG, "加载AI洞察失败: ${result.message}")
            }

            else -> {}
        }
    }

    /**
     * Only Success changes state here; Error is logged and every other result kind is ignored.
     */
    internal fun handleSportHealthDataResult(result: ApiResult<SportHealthDataResponse>) {
        when (result) {
            is ApiResult.Success -> {
                val data = result.data
                _uiState.update { state ->
                    val newHealthDataState = if (data != null) {
                        // Sources other than the two handled ones produce an empty label.
                        val curSource = when (data.curSource) {
                            HealthDataSourceEnum.APPLE -> "苹果健康"
                            HealthDataSourceEnum.HUAWEI -> "华为健康"
                            else -> ""
                        }
                        val title = curSource
                        val isAuthorized = data.isAuthorized
                        // The six rows always appear in this fixed order, whatever the response
                        // contains; each is looked up in healthDataList by exact name, and a name
                        // the server does not send gets placeholders. Example: with value "" the
                        // row shows "--", its unit is blanked and time shows the no-data text. Any
                        // name without an icon branch would fall back to the step icon.
                        val itemDataState = listOf("步数", "心率", "心率变异性", "睡眠", "血氧饱和度", "热量消耗").map { name ->
                            val typeData = data.healthDataList?.find { it.name == name }
                            SportHealthDataState.ItemData(
                                name = name,
                                res = when (name) {
                                    "步数" -> Res.drawable.icon_sport_health_data_item_step
                                    "心率" -> Res.drawable.icon_sport_health_data_item_heart
                                    "心率变异性" -> Res.drawable.icon_sport_health_data_item_hrv
                                    "睡眠" -> Res.drawable.icon_sport_health_data_item_sleep
                                    "血氧饱和度" -> Res.drawable.icon_sport_health_data_item_oxygen
                                    "热量消耗" -> Res.drawable.icon_sport_health_data_item_calories
                                    else -> Res.drawable.icon_sport_health_data_item_step
                                },
                                time = typeData?.time.takeUnless { it.isNullOrBlank() } ?: "暂无数据",
                                value = typeData?.value.takeUnless { it.isNullOrBlank() } ?: "--",
                                unit = if (typeData?.value.isNullOrBlank()) "" else typeData?.unit.orEmpty(),
                                value2 = typeData?.subValue,
                                unit2 = if (typeData?.subValue.isNullOrBlank()) "" else typeData?.subUnit
                            )
                        }
                        // Copying an existing state keeps any fields this handler does not set;
                        // otherwise a new state is built with the same three values.
                        state.sportHealthState?.copy(
                            source = title,
                            isAuthorized = isAuthorized,
                            dataList = itemDataState
                        ) ?: SportHealthDataState(
                            source = title,
                            isAuthorized = isAuthorized,
                            dataList = itemDataState
                        )
                    } else {
                        // A Success without data resets the sport section to its default state.
                        SportHealthDataState()
                    }

                    state.copy(
                        sportHealthState = newHealthDataState
                    )
                }
            }

            is ApiResult.Error -> {
                Logger.d(TAG, "获取运动健康数据失败: ${result.message}")
            }

            else -> {}
        }
    }

    private fun setActiveTab(tab: RecordTab) {
        _uiState.update { it.copy(activeTab = tab) }
    }

    private fun navigateToHealthDetail(dataType: String) {
        // getHealthDataPage returns the route for the data type; a blank route means no
        // navigation.
        val page = getHealthDataPage(dataType)
        if (page.isNotBlank()) {
            emitSideEffect(HealthRecordSideEffect.Navigate(page))
        }
    }

    private fun navigateToDietExercise() {
        emitSideEffect(HealthRecordSideEffect.Navigate("diet_sport_detail"))
    }

    private fun navigateToPregnancyCheck() {
        emitSideEffect(HealthRecordSideEffect.NavigateToCheckPlanList)
    }

    private fun previewPregnancyCheckImage(imageUrl: String) {
        // Blank URLs are dropped so no empty preview opens.
        if (imageUrl.isBlank()) {
            return
        }
        emitSideEffect(HealthRecordSideEffect.NavigateToImagePreview(imageUrl))
    }

    private fun navigateToHealthHistory() {
        emitSideEffect(HealthRecordSideEffect.Navigate("health_history_detail"))
    }

    private fun navigateToEditProfile() {
        // Reads the status code stored by the latest archive result at click time.
        emitSideEffect(HealthRecordSideEffect.NavigateToProfile(_uiState.value.userInfoState.pregnancyStatusCode))
    }

    private fun navigateToRiskLevelDetail() {
        emitSideEffect(HealthRecordSideEffect.Navigate("pregnant_risk"))
    }

    private fun navigateToCustomizeScheme() {
        emitSideEffect(HealthRecordSideEffect.Navigate("health_plan"))
    }

    private fun navigateToEmergencyContact() {
        emitSideEffect(HealthRecordSideEffect.Navigate("emergency_contact_person"))
    }

    private fun navigateToPregnancyHistory() {
        emitSideEffect(HealthRecordSideEffect.NavigateToPregnancyHistory)
    }

    private fun navigateToFamilyGeneticHistory() {
        emitSideEffect(HealthRecordSideEffect.NavigateToFamilyGeneticHistory)
    }

    private fun navigateToPastHistory() {
        emitSideEffect(HealthRecordSideEffect.NavigateToPastHistory)
    }

    private fun navigateToInspectionReport(reportType: String) {
        emitSideEffect(HealthRecordSideEffect.NavigateToInspectionReport(reportType))
    }

    private fun navigateToUploadReport() {
        emitSideEffect(HealthRecordSideEffect.NavigateToUploadReport)
    }

    private fun navigateToThirdPartyDetail(type: String) {
        emitSideEffect(HealthRecordSideEffect.NavigateToHealthDetail(type))
    }

    private fun handleImproveBottomSheetItemClick(tag: String) {
        // Tags must equal these strings exactly; any other tag does nothing. Each match reuses the
        // same navigation as the matching direct intent.
        when (tag) {
            "pregnancyHistory" -> navigateToPregnancyHistory()
            "basicInfo" -> navigateToEditProfile()
            "emergencyContact" -> navigateToEmergencyContact()
            "riskAssessment" -> navigateToRiskLevelDetail()
            "familyHistory" -> navigateToFamilyGeneticHistory()
            "pastHistory" -> navigateToPastHistory()
        }
    }

    /**
     * A null file list is passed through unchanged.
     */
    private fun uploadFile(platformFiles: List<PlatformFile>?, method: String) {
        // No loading indicator is shown here; the upload reports its own progress as side effects.
        launchWithToaster(isShowLoading = false) {
            // This call takes three arguments, so Kotlin resolves it to a different uploadFile
            // overload rather than recursing into this two-argument method.
            uploadFile(this@HealthRecordViewModel, platformFiles, method)
        }
    }

    internal fun emitSideEffect(effect: HealthRecordSideEffect) {
        // Sending from a coroutine keeps callers non-suspending; send suspends only while the
        // channel buffer is full.
        viewModelScope.launch {
            _sideEffect.send(effect)
        }
    }

}
