/*
 * Drives an inspection-report timeline screen. On creation it records or clears a shared
 * obstetrics context from saved navigation arguments, then loads the current user's reports,
 * builds timeline nodes off the main thread and publishes them through a StateFlow. UI events
 * arrive through onIntent, which either updates state directly or emits one-shot effects (toasts,
 * navigation) on a buffered channel. Data for later screens passes through the static
 * HealthCacheRepository, so each cache write happens before the navigation effect that depends on
 * it. Uploads are trimmed to five files and sent to an AI use case while isAiRecognizing is true.
 */
package com.daltalix.kmp.mod_health.ui.inspection_report

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.daltalix.kmp.mod_health.respository.HealthCacheRepository
import com.daltalix.kmp.mod_health.respository.HealthRepository
import com.daltalix.kmp.mod_health.ui.health_record.usecase.AnalyzeFileWithAiUseCase
import com.daltalix.kmp.overseas.bean.ApiResult
import com.daltalix.kmp.overseas.net.BaseViewModel
import com.daltalix.kmp.overseas.utils.HostProfileBridge
import com.daltalix.kmp.overseas.utils.Logger
import io.github.vinceglb.filekit.PlatformFile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * 检查报告页面状态管理。
 *
 * 这个 ViewModel 统一处理两件事：
 * 1. 把检查报告列表转换成时间线节点，供 UI 直接渲染；
 * 2. 处理首次进入、上传弹层、详情跳转等交互，并把副作用交给上层导航执行。
 */
class InspectionReportViewModel(
    private val stateHandle: SavedStateHandle,
    private val repository: HealthRepository
) : BaseViewModel(), KoinComponent {
    /**
     * Counts RefreshData intents. The first one is skipped because init already loaded with a
     * loading indicator, so only later resumes reload.
     */
    private var resumeCount: Int = 0

    /**
     * Resolved lazily through Koin on first access, which is the first upload, rather than passed
     * in the constructor.
     */
    private val analyzeFileWithAiUseCase: AnalyzeFileWithAiUseCase by inject()
    /**
     * Navigation arguments are read once. A missing or blank reportType becomes null in state, and
     * a missing name becomes an empty string.
     */
    private val initialReportType = stateHandle.get<String>("reportType")
    private val initialVipObstetricsName = stateHandle.get<String>("vipObstetricsName").orEmpty()
    private val initialVipObstetricsId = stateHandle.get<String>("vipObstetricsId")
    private val initialHospitalRoundId = stateHandle.get<String>("hospitalRoundId")

    /**
     * reportType is set only here and no intent changes it, so every reload queries the same type.
     */
    private val _uiState = MutableStateFlow(
        InspectionReportUiState(
            reportType = initialReportType?.takeIf { it.isNotBlank() },
            targetObstetricsName = initialVipObstetricsName,
        )
    )
    val uiState: StateFlow<InspectionReportUiState> = _uiState.asStateFlow()

    /**
     * The buffered channel keeps effects sent before the UI starts collecting. receiveAsFlow hands
     * each effect to a single collector.
     */
    private val _sideEffect = Channel<InspectionReportSideEffect>(Channel.BUFFERED)
    val sideEffect: Flow<InspectionReportSideEffect> = _sideEffect.receiveAsFlow()

    init {
        // When both ids are blank, any context left by an earlier screen is cleared. Otherwise it
        // is replaced, with a blank name stored as null.
        if (initialVipObstetricsId.isNullOrBlank() && initialHospitalRoundId.isNullOrBlank()) {
            HealthCacheRepository.clearObstetricsContext()
        } else {
            HealthCacheRepository.obstetricsContext = (
                HealthCacheRepository.ObstetricsContext(
                    vipObstetricsId = initialVipObstetricsId,
                    vipObstetricsName = initialVipObstetricsName.takeIf { it.isNotBlank() },
                    hospitalRoundId = initialHospitalRoundId,
                )
            )
        }
        // Only this first load shows the loading indicator; reloads triggered by RefreshData are
        // silent.
        loadReports(showLoading = true)
    }

    /**
     * 统一处理页面交互。
     *
     * reportType 是初始化参数，进入页面后不在内部切换。
     */
    fun onIntent(intent: InspectionReportIntent) {
        when (intent) {
            InspectionReportIntent.RefreshData -> {
                // Example: the first resume after creation makes resumeCount 1 and does nothing;
                // returning from a detail page makes it 2 and triggers a silent reload.
                resumeCount++
                if (resumeCount > 1) {
                    loadReports(showLoading = false)
                }
            }
            is InspectionReportIntent.OpenReportDetail -> {
                openReportDetail(
                    reportId = intent.reportId,
                    vipObstetricsName = intent.vipObstetricsName
                )
            }
            is InspectionReportIntent.OpenImagePreview -> {
                openImagePreview(
                    imageUrls = intent.imageUrls,
                    index = intent.index,
                )
            }
            is InspectionReportIntent.ToggleUserTip -> toggleUserTip(intent.reportId)
            InspectionReportIntent.DismissUserTip -> dismissUserTip()
            InspectionReportIntent.OpenUploadMethodSheet -> _uiState.update {
                it.copy(showUploadMethodSheet = true)
            }
            // Sheet visibility is plain state; UploadFiles also closes the sheet when it starts.
            InspectionReportIntent.DismissUploadMethodSheet -> _uiState.update {
                it.copy(showUploadMethodSheet = false)
            }
            is InspectionReportIntent.UploadFiles -> {
                uploadFiles(intent.platformFiles.orEmpty(), intent.method)
            }
            // The UI sends this after scrolling to the target node so the scroll is not repeated.
            // Each successful load sets the index again.
            InspectionReportIntent.TargetScrollConsumed -> {
                _uiState.update { it.copy(pendingTargetTimelineIndex = null) }
            }
        }
    }

    /**
     * 加载检查报告列表并构建时间线节点状态。
     */
    private fun loadReports(showLoading: Boolean) {
        // Without a user id the request is skipped and the lists are emptied rather than left
        // showing old data.
        val vipId = HostProfileBridge.getUserInfo()?.id
        if (vipId.isNullOrBlank()) {
            _uiState.update {
                it.copy(
                    reports = emptyList(),
                    timelineNodes = emptyList(),
                    pendingTargetTimelineIndex = null,
                )
            }
            return
        }

        launchWithToaster(isShowLoading = showLoading) {
            // Cache and Success results are handled alike, so if the flow emits a cached list and
            // then a fresh one, state is rebuilt for each.
            repository.pageVipReportInfoVO(
                userId = vipId,
                reportType = _uiState.value.reportType,
            ).collect { result ->
                when (result) {
                    is ApiResult.Success, is ApiResult.Cache -> {
                        val reports = result.data.orEmpty()
                        // Timeline building runs on Dispatchers.Default to keep the main thread
                        // free while the list is processed.
                        val timelineNodes = withContext(Dispatchers.Default) {
                            buildInspectionTimelineNodes(reports)
                        }
                        // Recomputed on every load from the obstetrics name passed in, so a
                        // refresh can request the scroll again until TargetScrollConsumed clears
                        // it.
                        val targetIndex = findTargetTimelineIndex(
                            timelineNodes = timelineNodes,
                            targetObstetricsName = _uiState.value.targetObstetricsName,
                        )
                        // The same list is stored in the shared cache so other screens can read it
                        // without another request.
                        HealthCacheRepository.updateInspectionReports(reports)
                        _uiState.update {
                            it.copy(
                                reports = reports,
                                timelineNodes = timelineNodes,
                                pendingTargetTimelineIndex = targetIndex,
                            )
                        }
                    }

                    is ApiResult.Error -> {
                        Logger.d(tag = "InspectionReport", message = "加载检查报告失败: ${result.message}")
                        // On error the previous list is dropped rather than kept, and the message
                        // is shown as a toast.
                        _uiState.update {
                            it.copy(
                                reports = emptyList(),
                                timelineNodes = emptyList(),
                                pendingTargetTimelineIndex = null,
                            )
                        }
                        emitSideEffect(InspectionReportSideEffect.ShowToast(message = result.message))
                    }
                }
            }
        }
    }

    /**
     * 打开报告详情。
     * 会把当前报告缓存到 HealthCacheRepository，再通知上层跳到就诊资料 > 检查报告 详情页。
     */
    private fun openReportDetail(reportId: Long, vipObstetricsName: String) {
        // Looks up the id in the last loaded list. If a reload removed that report, a toast is
        // shown instead of navigating.
        val targetReport = _uiState.value.reports.firstOrNull { it.reportId == reportId }
        if (targetReport == null) {
            emitSideEffect(InspectionReportSideEffect.ShowToast(message = "未找到报告详情"))
            return
        }

        // The cache write comes before the navigation effect so the detail screen can find the
        // report when it opens.
        HealthCacheRepository.updateInspectionReport(report = targetReport)
        emitSideEffect(
            InspectionReportSideEffect.NavigateToInspectionReportDetails(
                reportId = reportId,
                vipObstetricsName= vipObstetricsName
            )
        )
    }

    /**
     * 打开图片预览。
     */
    private fun openImagePreview(imageUrls: List<String>, index: Int = 0) {
        // An empty list is ignored silently; index is passed on without a range check.
        if (imageUrls.isEmpty()) {
            return
        }
        emitSideEffect(
            InspectionReportSideEffect.NavigateToImagePreview(
                imageUrls = imageUrls,
                index = index,
            )
        )
    }

    /**
     * 切换提示浮层。
     * 点击同一张卡片时关闭，点击另一张卡片时切换到新目标。
     */
    private fun toggleUserTip(reportId: Long) {
        // Example: with the tip open on report 7, toggling 7 closes it and toggling 9 moves it to
        // 9.
        _uiState.update { state ->
            state.copy(
                userTipReportId = if (state.userTipReportId == reportId) {
                    null
                } else {
                    reportId
                }
            )
        }
    }

    /**
     * 关闭提示浮层。
     */
    private fun dismissUserTip() {
        // When no tip is open the state is returned as is, without making a copy.
        _uiState.update { state ->
            if (state.userTipReportId == null) {
                state
            } else {
                state.copy(userTipReportId = null)
            }
        }
    }

    /**
     * 处理上传动作并写缓存，识别成功后跳转到资料详情页面。
     */
    private fun uploadFiles(platformFiles: List<PlatformFile>, method: String) {
        // The shared loading indicator stays off here; isAiRecognizing drives the upload UI
        // instead.
        launchWithToaster(isShowLoading = false) {
            if (platformFiles.isEmpty()) {
                emitSideEffect(InspectionReportSideEffect.ShowToast(message = "请选择需要上传的文件"))
                return@launchWithToaster
            }

            // 统一在业务层兜底裁剪上传数量，最多保留 5 个文件。
            val limitedPlatformFiles = platformFiles.take(5)

            // Example: with 8 files selected, the first 5 are kept and the log records
            // originalCount=8 and selectedCount=5.
            if (platformFiles.size > limitedPlatformFiles.size) {
                Logger.d(
                    tag = "InspectionReport",
                    message = "上传文件数量超限，已截断: method=$method, originalCount=${platformFiles.size}, selectedCount=${limitedPlatformFiles.size}"
                )
            }

            // 进入上传预处理阶段时，先关闭本地交互层，
            // 并显式开启上传状态，保证页面按钮与弹层状态一起更新。
            _uiState.update {
                it.copy(
                    userTipReportId = null,
                    showUploadMethodSheet = false,
                    isAiRecognizing = true,
                )
            }

            // 立即把裁剪后的文件列表写入缓存，供识别页或后续流程复用。
            HealthCacheRepository.update(
                files = limitedPlatformFiles,
            )

            // On Success the trimmed files and recognised reports are cached together before
            // navigating. On Error the whole cache is cleared and a toast is shown. Any other
            // result changes nothing, but recognition still ends below.
            val result = analyzeFileWithAiUseCase()
            when (result) {
                is ApiResult.Success -> {
                    HealthCacheRepository.update(
                        files = limitedPlatformFiles,
                        reports = result.data.orEmpty(),
                    )
                    emitSideEffect(InspectionReportSideEffect.NavigateToRecordDetails)
                }
                is ApiResult.Error -> {
                    HealthCacheRepository.clear()
                    // A blank message is replaced by the fallback text; a null message stays null.
                    val errorMessage = result.message?.ifBlank { "资料解析失败，当前资料不支持识别" }
                    emitSideEffect(
                        InspectionReportSideEffect.ShowToast(message = errorMessage)
                    )
                }
                else -> {}
            }
            // 无论识别成功还是失败，都要在出口处统一关闭上传状态。
            _uiState.update { it.copy(isAiRecognizing = false) }
        }
    }

    /**
     * Each effect is sent from its own coroutine in viewModelScope, so callers never suspend on
     * send, even when the buffer is full.
     */
    private fun emitSideEffect(effect: InspectionReportSideEffect) {
        viewModelScope.launch {
            _sideEffect.send(effect)
        }
    }
}
