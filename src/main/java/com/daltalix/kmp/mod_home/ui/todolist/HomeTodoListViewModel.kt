/*
 * Keeps the home screen's to-do list in a StateFlow and turns taps on its items into navigation or
 * completion requests. loadTodoList collects results from HomeRepository.getUserHomeInfo and maps
 * each backlog into tasks through GetHomeTodoListUseCase. onTaskAction routes by task type.
 * Contract and generic link tasks open native pages, while medication and AI advice tasks run
 * through submit, which rejects overlapping submissions. A successful completion calls removeTask
 * on the same state, so the task disappears without a reload.
 */
package com.daltalix.kmp.mod_home.ui.todolist

import androidx.lifecycle.viewModelScope
import com.daltalix.kmp.mod_home.bean.HomeTodoTask
import com.daltalix.kmp.mod_home.bean.HomeTodoTaskType
import com.daltalix.kmp.mod_home.repository.HomeRepository
import com.daltalix.kmp.mod_home.usecase.GetHomeTodoListUseCase
import com.daltalix.kmp.overseas.bean.ApiResult
import com.daltalix.kmp.overseas.navigation.nativehost.NativeHostNavigator
import com.daltalix.kmp.overseas.navigation.nativehost.NativeHostRoute
import com.daltalix.kmp.overseas.net.BaseViewModel
import com.daltalix.kmp.overseas.utils.toast.toast
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class HomeTodoListViewModel(
    private val homeRepository: HomeRepository,
    private val getHomeTodoListUseCase: GetHomeTodoListUseCase
) : BaseViewModel() {

    /**
     * All writes go through update, which applies each change atomically, so results arriving from
     * several coroutines do not overwrite one another.
     */
    private val _uiState = MutableStateFlow(HomeTodoListUiState())
    val uiState: StateFlow<HomeTodoListUiState> = _uiState.asStateFlow()

    /**
     * Set while a submit block is running; any other medication or advice action in that window is
     * dropped, not queued.
     */
    private var isSubmitting = false

    /**
     * 加载待办列表
     */
    fun loadTodoList(isRefresh: Boolean = false) {
        viewModelScope.launch {
            // A refresh shows the pull indicator and a first load with an empty list shows full
            // loading. A plain reload with tasks already shown sets neither flag, so the list
            // stays visible.
            if (isRefresh) {
                _uiState.update { it.copy(isRefreshing = true) }
            } else if (_uiState.value.taskList.isEmpty()) {
                _uiState.update { it.copy(isLoading = true) }
            }

            // One call may emit several results, for example Cache followed by Success, and each
            // is handled as it arrives.
            homeRepository.getUserHomeInfo().collect { result ->
                when (result) {
                    is ApiResult.Success -> {
                        val tasks = getHomeTodoListUseCase.mapBacklogToTasks(result.data?.backlogVO)
                        _uiState.update { it.copy(taskList = tasks, isLoading = false, isRefreshing = false) }
                    }
                    is ApiResult.Cache -> {
                        // Cached data only fills an empty list, so it never replaces data already
                        // shown. The loading flags are untouched, so the spinner stays until
                        // Success or Error.
                        if (_uiState.value.taskList.isEmpty()) {
                            val tasks = getHomeTodoListUseCase.mapBacklogToTasks(result.data?.backlogVO)
                            _uiState.update { it.copy(taskList = tasks) }
                        }
                    }
                    is ApiResult.Error -> {
                        _uiState.update { it.copy(isLoading = false, isRefreshing = false) }
                        // The message is shown only for refreshes; a failed first load or plain
                        // reload just clears the flags.
                        if (isRefresh) (result.message ?: "\u5237\u65b0\u5931\u8d25").toast()
                    }
                }
            }
        }
    }

    /**
     * 点击待办项区域：仅用药计划跳转
     */
    fun onTaskClick(task: HomeTodoTask) {
        if (task.taskType == HomeTodoTaskType.MEDICATION) {
            // customJumpUrl wins when non-blank; with customJumpUrl "" and jumpUrl "x", page "x"
            // opens. If both are blank, nothing happens, and taps on other task types are ignored.
            val url = if (!task.customJumpUrl.isNullOrBlank()) task.customJumpUrl else task.jumpUrl
            if (!url.isNullOrBlank()) {
                NativeHostNavigator.open(NativeHostRoute(page = url))
            }
        }
    }

    /**
     * 点击按钮：按任务类型分发处理（签约 / 用药打卡 / 完成任务 / 页面跳转）
     */
    fun onTaskAction(task: HomeTodoTask) {
        when (task.taskType) {
            HomeTodoTaskType.CONTRACTS -> {
                // A blank id would open the signing page without a contract, so the tap is
                // ignored.
                if (task.id.isNotBlank()) {
                    NativeHostNavigator.open(
                        NativeHostRoute(
                            page = "sign_contract",
                            params = mapOf("contractId" to task.id)
                        )
                    )
                }
            }

            HomeTodoTaskType.MEDICATION -> {
                submit {
                    getHomeTodoListUseCase.completeMedicationTask(task).collect { result ->
                        when (result) {
                            is ApiResult.Success -> {
                                // Removal is by uniqueKey, not id, so only this entry is dropped.
                                removeTask(task.uniqueKey)
                            }
                            is ApiResult.Error -> (result.message ?: "\u8bb0\u5f55\u5931\u8d25").toast()
                            is ApiResult.Cache -> Unit
                        }
                    }
                }
            }

            HomeTodoTaskType.AI_DOCTOR_ADVICE -> {
                submit {
                    getHomeTodoListUseCase.completeRegularTask(task.id).collect { result ->
                        when (result) {
                            is ApiResult.Success -> {
                                removeTask(task.uniqueKey)
                                "\u5df2\u5b8c\u6210".toast()
                            }
                            is ApiResult.Error -> (result.message ?: "\u64cd\u4f5c\u5931\u8d25").toast()
                            is ApiResult.Cache -> Unit
                        }
                    }
                }
            }

            else -> {
                val url = if (!task.customJumpUrl.isNullOrBlank()) task.customJumpUrl else task.jumpUrl
                if (!url.isNullOrBlank()) {
                    // Only two pages get params. For url "course_player" with courseId "42",
                    // courseId=42 is passed; if courseId is blank, the page opens with an empty
                    // map.
                    val params = when {
                        url == "course_player" && !task.courseId.isNullOrBlank() -> mapOf("courseId" to task.courseId)
                        url == "postpartum_plan_details" && task.id.isNotBlank() -> mapOf("id" to task.id)
                        else -> emptyMap()
                    }
                    NativeHostNavigator.open(NativeHostRoute(page = url, params = params))
                }
            }
        }
    }

    /**
     * 从列表移除指定的事项
     */
    fun removeTask(uniqueKey: String) {
        _uiState.update { state ->
            val newList = state.taskList.filterNot { it.uniqueKey == uniqueKey }
            state.copy(taskList = newList)
        }
    }

    /**
     * 操作提交：防止重复提交，并在执行期间显示加载
     */
    private fun submit(block: suspend () -> Unit) {
        // The flag is checked and set before launching, so a fast second tap is rejected even
        // before the first coroutine starts.
        if (isSubmitting) return
        isSubmitting = true
        showLoading()
        viewModelScope.launch {
            try {
                block()
            } finally {
                hideLoading()
                isSubmitting = false
            }
        }
    }
}
