/*
 * Drives the pregnancy task page: route arguments read at construction trigger loads of the node
 * detail and the health plan list, and UI intents then update a single StateFlow of page state or
 * send one-off side effects. Node detail responses are mapped into a fresh page state while
 * keeping the health plans and upload-sheet fields already held. Node detail is reloaded every few
 * seconds while the detail contains an AI-recognizing task. Completing a task marks it completed
 * locally, recomputes the header status and asks for a refresh one second later.
 */
package com.daltalix.kmp.mod_preconception.ui.pregnancy_task

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.daltalix.kmp.mod_preconception.bean.ReproductionJourneyNodeDetailBean
import com.daltalix.kmp.mod_preconception.repository.PreconceptionRepository
import com.daltalix.kmp.overseas.bean.ApiResult
import com.daltalix.kmp.overseas.net.BaseViewModel
import com.daltalix.kmp.overseas.utils.HostProfileBridge
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * 怀孕任务页 ViewModel。
 *
 * 负责接口调用、轮询、任务状态更新与副作用派发；UI 仅消费 [uiState] 并发 [PregnancyTaskIntent]。
 */
class PregnancyTaskViewModel(
    private val stateHandle: SavedStateHandle,
    private val repository: PreconceptionRepository
) : BaseViewModel() {

    /**
     * Every change goes through update, so concurrent coroutines rewriting different fields do not
     * lose each other's writes.
     */
    private val _uiState = MutableStateFlow(PregnancyTaskUiState())
    val uiState: StateFlow<PregnancyTaskUiState> = _uiState.asStateFlow()

    /**
     * The buffered channel holds effects sent before the UI starts collecting, and receiveAsFlow
     * hands each effect to one collector only.
     */
    private val _sideEffect = Channel<PregnancyTaskSideEffect>(Channel.BUFFERED)
    val sideEffect: Flow<PregnancyTaskSideEffect> = _sideEffect.receiveAsFlow()

    /**
     * Ids sent with detail and completion requests; they start from the saved route arguments and
     * are then replaced by values from each node detail response.
     */
    private var journeyId: Long? = null
    private var nodeId: Long? = null
    private var stageId: Long? = null
    /**
     * The pending delayed reload, kept so a new schedule cancels the previous one and at most one
     * stays waiting.
     */
    private var aiRecognizingPollJob: Job? = null
    /**
     * Counts RefreshData intents; the first is skipped because construction has already loaded the
     * data.
     */
    private var resumeCount = 0

    init {
        syncRouteState()
    }

    /**
     * 接收 UI 意图并分发处理。
     */
    fun onIntent(intent: PregnancyTaskIntent) {
        when (intent) {
            PregnancyTaskIntent.RefreshData -> {
                // 首次进入时 init 已加载数据，之后的刷新才重新请求
                resumeCount++
                if (resumeCount > 1) {
                    nodeId?.let { requestNodeDetail(it) }
                    requestHealthPlans()
                }
            }

            PregnancyTaskIntent.NavigateBack ->
                emitSideEffect(PregnancyTaskSideEffect.NavigateBackToRoadmap)

            is PregnancyTaskIntent.OpenHealthPlan ->
                emitSideEffect(
                    PregnancyTaskSideEffect.NavigateToHealthPlan(
                        planId = intent.planId,
                        planRoute = intent.planRoute
                    )
                )

            is PregnancyTaskIntent.OpenUploadSheet -> openUploadSheet(intent.taskId)
            PregnancyTaskIntent.DismissUploadSheet -> dismissUploadSheet()
            is PregnancyTaskIntent.SelectUploadMethod -> Unit

            is PregnancyTaskIntent.ModifyPregnancyStatus ->
                modifyPregnancyStatus(intent.taskId)

            is PregnancyTaskIntent.CheckTaskComplete -> checkTaskComplete(intent.taskId)
            is PregnancyTaskIntent.OpenImagePreview ->
                openImagePreview(intent.imageUrls, intent.index)
        }
    }

    private fun syncRouteState() {
        nodeId = stateHandle.get<Long>("nodeId")
        stateHandle.get<Long>("journeyId")?.let { journeyId = it }
        stageId = stateHandle.get<Long>("stageId")
        // Without a nodeId argument, no detail is requested and only the health plans load.
        nodeId?.let { requestNodeDetail(it, isShowGlobalLoading = true) }
        requestHealthPlans()
    }

    private fun requestNodeDetail(
        nodeId: Long,
        isShowGlobalLoading: Boolean = false
    ) = launchWithToaster(isShowGlobalLoading) {
        // Success and Cache results are handled the same way, so a cached response is applied and
        // a later fresh one replaces it.
        repository.getReproductionJourneyNodeDetail(
            nodeId = nodeId,
            journeyId = journeyId,
            stageId = stageId
        ).collect { apiResult ->
            when (apiResult) {
                is ApiResult.Success, is ApiResult.Cache -> {
                    applyNodeDetail(apiResult.data)
                }
                is ApiResult.Error -> {
                    showToast(apiResult.message ?: "加载失败")
                }
            }
        }
    }

    private fun requestHealthPlans() = launchWithToaster {
        repository.getReproSchemeList().collect { apiResult ->
            when (apiResult) {
                is ApiResult.Success, is ApiResult.Cache -> {
                    // The plans are written into the current state, so they survive a later
                    // applyNodeDetail, which copies them forward.
                    val plans = PregnancyTaskMapper.toHealthPlans(apiResult.data)
                    _uiState.update { it.copy(healthPlans = plans) }
                }
                is ApiResult.Error -> {
                    showToast(apiResult.message ?: "健康方案加载失败")
                }
            }
        }
    }

    internal fun applyNodeDetail(detail: ReproductionJourneyNodeDetailBean?) {
        // journeyId is overwritten even with null, whereas nodeId keeps its old value when the
        // response has none.
        journeyId = detail?.journeyId
        detail?.nodeId?.let { nodeId = it }

        val mapped = PregnancyTaskMapper.toUiState(detail)
        // The mapper builds a whole new state; health plans and the open upload sheet with its
        // target task are carried over so a reload or a poll does not clear them.
        _uiState.update { current ->
            mapped.copy(
                healthPlans = current.healthPlans,
                showUploadMethodSheet = current.showUploadMethodSheet,
                uploadTargetTaskId = current.uploadTargetTaskId
            )
        }
        scheduleAiRecognizingPoll(detail)
    }

    private fun scheduleAiRecognizingPoll(detail: ReproductionJourneyNodeDetailBean?) {
        // The poll loop stops here: once a detail has no AI-recognizing task, no further reload is
        // scheduled.
        if (!PregnancyTaskMapper.hasAiRecognizingTask(detail)) return
        aiRecognizingPollJob?.cancel()
        // The reload applies its result through applyNodeDetail, which calls this again, giving
        // one reload every 4000 ms until recognition ends.
        aiRecognizingPollJob = viewModelScope.launch {
            delay(POLL_INTERVAL_MS)
            nodeId?.let { requestNodeDetail(it) }
        }
    }

    private fun openUploadSheet(taskId: String) {
        // An unknown task id is ignored.
        val task = _uiState.value.tasks.firstOrNull { it.id == taskId } ?: return
        // The page status check runs before the type check, so any task on a not-started page only
        // gets the toast.
        if (_uiState.value.header.status == PregnancyTaskPageStatus.NOT_STARTED) {
            emitSideEffect(PregnancyTaskSideEffect.ShowToast("任务未开始，暂不可上传报告"))
            return
        }
        // Only these two task types open the upload-method sheet; other types do nothing.
        if (task.type == PregnancyTaskItemType.REPRODUCTIVE_EXAM ||
            task.type == PregnancyTaskItemType.REPORT_CONCLUSION
        ) {
            _uiState.update {
                it.copy(showUploadMethodSheet = true, uploadTargetTaskId = taskId)
            }
        }
    }

    private fun dismissUploadSheet() {
        _uiState.update {
            it.copy(showUploadMethodSheet = false, uploadTargetTaskId = null)
        }
    }

    private fun modifyPregnancyStatus(taskId: String) {
        // The lookup only checks that the task exists; the navigation does not carry the task id.
        _uiState.value.tasks.firstOrNull { it.id == taskId } ?: return
        emitSideEffect(PregnancyTaskSideEffect.NavigateToArchiveStatus)
    }

    private fun checkTaskComplete(taskId: String) {
        val task = _uiState.value.tasks.firstOrNull { it.id == taskId } ?: return
        // Only tasks in progress can be completed; completed or not-started ones are ignored.
        if (task.status != PregnancyTaskItemStatus.IN_PROGRESS) return

        // Profile and user ids that are missing or not numeric become null through toLongOrNull.
        val request = PregnancyTaskMapper.toCompleteRequest(
            journeyId = journeyId,
            nodeId = nodeId,
            pregnantId = HostProfileBridge.getPregnancyProfile()?.id?.toLongOrNull(),
            userId = HostProfileBridge.getUserInfo()?.id?.toLongOrNull(),
            taskKey = task.id,
            treatmentType = null
        )

        launchWithToaster {
            repository.completeReproductionJourneyTask(request).collect { apiResult ->
                when (apiResult) {
                    is ApiResult.Success, is ApiResult.Cache -> {
                        // The local state is updated at once, before the refreshed detail arrives.
                        updateTask(taskId) { it.copy(status = PregnancyTaskItemStatus.COMPLETED) }
                        refreshHeaderStatus()
                        // The delayed refresh goes through RefreshData, so it also increments
                        // resumeCount and only reloads once that count passes 1.
                        viewModelScope.launch {
                            delay(1000L)
                            onIntent(PregnancyTaskIntent.RefreshData)
                        }
                    }
                    is ApiResult.Error -> {
                        showToast(apiResult.message ?: "操作失败")
                    }
                }
            }
        }
    }

    private fun openImagePreview(imageUrls: List<String>, index: Int) {
        // An empty list sends no effect; index is passed on without range checking.
        if (imageUrls.isEmpty()) return
        emitSideEffect(
            PregnancyTaskSideEffect.NavigateToImagePreview(
                imageUrls = imageUrls,
                index = index
            )
        )
    }

    internal fun updateTask(
        taskId: String,
        transform: (PregnancyTaskItemUi) -> PregnancyTaskItemUi
    ) {
        // Only tasks with a matching id are transformed; if none matches, the list is rebuilt
        // unchanged.
        _uiState.update { current ->
            current.copy(
                tasks = current.tasks.map { task ->
                    if (task.id == taskId) transform(task) else task
                }
            )
        }
    }

    internal fun refreshHeaderStatus() {
        _uiState.update { current ->
            val nextStatus = when {
                // Tasks win over the header: for example, three tasks all COMPLETED give COMPLETED
                // even if the header was NOT_STARTED.
                current.tasks.isNotEmpty() &&
                    current.tasks.all { it.status == PregnancyTaskItemStatus.COMPLETED } ->
                    PregnancyTaskPageStatus.COMPLETED
                // With an empty task list, a NOT_STARTED header stays NOT_STARTED and any other
                // status becomes IN_PROGRESS.
                current.header.status == PregnancyTaskPageStatus.NOT_STARTED ->
                    PregnancyTaskPageStatus.NOT_STARTED
                else -> PregnancyTaskPageStatus.IN_PROGRESS
            }
            current.copy(header = current.header.copy(status = nextStatus))
        }
    }

    private fun emitSideEffect(effect: PregnancyTaskSideEffect) {
        // send suspends when the buffer is full, so it runs in its own coroutine and the calling
        // intent handler never blocks.
        viewModelScope.launch {
            _sideEffect.send(effect)
        }
    }

    private companion object {
        /**
         * The delay, in milliseconds, between an AI-recognizing detail and the next node-detail
         * reload.
         */
        const val POLL_INTERVAL_MS = 4000L
    }
}
