/*
 * Holds the family genetic history form as a StateFlow and one-time UI events as a channel. On
 * creation it reads the user's health archive, parses the stored comma-separated text into a
 * yes/no flag, a list of options and free text for the "其他" entry, and keeps the archive id and
 * status. Intents change the state through update. Saving turns the current state back into the
 * same text format and sends it with the remembered id and status, then tells the screen to show a
 * toast and go back.
 */
package com.daltalix.kmp.mod_health.ui.history_family

import androidx.lifecycle.viewModelScope
import com.daltalix.kmp.mod_health.respository.HealthRepository
import com.daltalix.kmp.overseas.bean.ApiResult
import com.daltalix.kmp.overseas.net.BaseViewModel
import com.daltalix.kmp.overseas.utils.HostProfileBridge
import com.daltalix.kmp.overseas.utils.Logger
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update

/**
 * 家族史 ViewModel
 * 处理用户交互意图、加载和保存数据
 */
class FamilyGeneticHistoryViewModel(
    private val repository: HealthRepository
) : BaseViewModel() {

    private val _uiState = MutableStateFlow(FamilyGeneticHistoryUiState())
    val uiState: StateFlow<FamilyGeneticHistoryUiState> = _uiState.asStateFlow()

    /**
     * Each buffered effect is received once by one collector, while the state flow hands its
     * latest value to every new collector.
     */
    private val _sideEffect = Channel<FamilyGeneticHistorySideEffect>(Channel.BUFFERED)
    val sideEffect: Flow<FamilyGeneticHistorySideEffect> = _sideEffect.receiveAsFlow()

    /**
     * 存档ID
     */
    var id: String? = null
    
    /**
     * 状态
     */
    var status: Int? = null

    /**
     * This block sits after the property initializers, so the state flow exists before loading
     * writes to it.
     */
    init {
        loadInitialData()
    }

    fun onIntent(intent: FamilyGeneticHistoryIntent) {
        when (intent) {
            is FamilyGeneticHistoryIntent.ToggleHasFamilyHistory -> toggleHasFamilyHistory()
            is FamilyGeneticHistoryIntent.ToggleOption -> toggleOption(intent.option)
            is FamilyGeneticHistoryIntent.UpdateOtherContent -> updateOtherContent(intent.content)
            is FamilyGeneticHistoryIntent.ConfirmSave -> confirmSave()
        }
    }

    /**
     * 加载初始数据
     */
    private fun loadInitialData() {
        val userId = HostProfileBridge.getUserInfo()?.id
        viewModelScope.launch {
            // Collection keeps running, so a cached result and a later fresh result each overwrite
            // the form. A null user id is passed on unchanged.
            repository.getUserHealthArchive(userId).collect { result ->
                when (result) {
                    is ApiResult.Success,
                    is ApiResult.Cache -> {
                        val familyGeneticHistory = result.data?.pregnantBO?.familyGeneticHistory ?: ""
                        val (hasHistory, options, other) = parseFamilyHistory(familyGeneticHistory)
                        
                        // 保存 id 和 status
                        id = result.data?.pregnantBO?.id
                        status = result.data?.pregnantBO?.status
                        
                        _uiState.update {
                            it.copy(
                                hasFamilyHistory = hasHistory,
                                selectedOptions = options,
                                otherContent = other
                            )
                        }
                    }
                    is ApiResult.Error -> {
                        Logger.d("FamilyGeneticHistory", "加载家族史失败: ${result.message}")
                    }
                }
            }
        }
    }

    /**
     * 解析家族史数据
     * 支持格式: "A,B,其他:C" 或 "无"
     */
    private fun parseFamilyHistory(familyHistory: String): Triple<Boolean, List<String>, String> {
        if (familyHistory.isBlank() || familyHistory == "无") {
            return Triple(false, emptyList(), "")
        }

        // For example, "A, 其他: B," gives options [A, 其他] and other text B. If several 其他 entries
        // appear, the last one's text wins.
        val parts = familyHistory.split(",").map { it.trim() }.filter { it.isNotBlank() }
        var otherContent = ""
        val options = parts.map { part ->
            if (part.startsWith("其他:")) {
                otherContent = part.removePrefix("其他:").trim()
                "其他"
            } else {
                part
            }
        }

        return Triple(true, options, otherContent)
    }

    private fun toggleHasFamilyHistory() {
        _uiState.update { currentState ->
            val newHasHistory = !currentState.hasFamilyHistory
            // Turning the flag on starts with no options and empty text. Turning it off keeps them
            // in state, but the saved string ignores them while the flag is off.
            currentState.copy(
                hasFamilyHistory = newHasHistory,
                selectedOptions = if (newHasHistory) emptyList() else currentState.selectedOptions,
                otherContent = if (newHasHistory) "" else currentState.otherContent
            )
        }
    }

    private fun toggleOption(option: String) {
        _uiState.update { currentState ->
            val newOptions = if (currentState.selectedOptions.contains(option)) {
                // Removing drops the first match and adding appends, so options are saved in the
                // order they were picked.
                currentState.selectedOptions - option
            } else {
                currentState.selectedOptions + option
            }
            currentState.copy(
                selectedOptions = newOptions,
                // 取消选择"其他"时清空额外内容
                otherContent = if (option == "其他" && !newOptions.contains("其他")) "" else currentState.otherContent
            )
        }
    }

    private fun updateOtherContent(content: String) {
        _uiState.update { it.copy(otherContent = content) }
    }

    private fun confirmSave() {
        // The state is read once here, so edits made while the request runs are not saved.
        val familyHistory = buildFamilyHistoryString(_uiState.value)

        launchWithToaster(true) {
            // Only the first emitted result is used. The id and status come from the last load and
            // are null if no load has finished.
            val result = repository.saveFamilyHistory(id, HostProfileBridge.getUserInfo()?.id, status, familyHistory).first()
            if(result is ApiResult.Success) {
                emitSideEffect(FamilyGeneticHistorySideEffect.ShowToast("保存成功"))
                emitSideEffect(FamilyGeneticHistorySideEffect.NavigateBack)
            } else if(result is ApiResult.Error) {
                Logger.d("FamilyGeneticHistory", "保存家族史失败: ${result.message}")
            }
        }
    }

    /**
     * 构建家族史字符串
     * 格式: "A,B,其他:C" 或 "无"
     */
    private fun buildFamilyHistoryString(state: FamilyGeneticHistoryUiState): String {
        if (!state.hasFamilyHistory) {
            return "无"
        }

        val parts = mutableListOf<String>()
        state.selectedOptions.forEach { option ->
            if (option == "其他") {
                if (state.otherContent.isNotBlank()) {
                    parts.add("其他:${state.otherContent}")
                }
            } else {
                parts.add(option)
            }
        }

        return parts.joinToString(",")
    }

    private fun emitSideEffect(effect: FamilyGeneticHistorySideEffect) {
        // Each effect is sent from its own coroutine, so the caller does not suspend.
        viewModelScope.launch {
            _sideEffect.send(effect)
        }
    }
}
