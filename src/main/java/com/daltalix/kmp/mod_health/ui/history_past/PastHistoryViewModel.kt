/*
 * Backs a two-section past-history form (pre-pregnancy disease and infectious disease) and turns
 * each section's comma-separated history string into a yes/no flag, a list of selected options and
 * free "other" text. Loading starts at construction; it fills the UI state and stores the record's
 * id and status. Intents change the state through MutableStateFlow.update. Saving rebuilds both
 * strings from the current state, sends them with the stored id and status, and reports the
 * outcome as one-off effects on a buffered channel.
 */
package com.daltalix.kmp.mod_health.ui.history_past

import androidx.lifecycle.viewModelScope
import com.daltalix.kmp.mod_health.respository.HealthRepository
import com.daltalix.kmp.overseas.net.BaseViewModel
import com.daltalix.kmp.overseas.utils.HostProfileBridge
import com.daltalix.kmp.overseas.utils.Logger
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import com.daltalix.kmp.overseas.bean.ApiResult

class PastHistoryViewModel constructor(
    private val repository: HealthRepository
) : BaseViewModel() {

    // 页面数据
    private val _uiState = MutableStateFlow(PastHistoryUiState())
    val uiState: StateFlow<PastHistoryUiState> = _uiState.asStateFlow()

    /**
     * Both are copied from the loaded archive's pregnantBO and passed back unchanged on save; they
     * stay null until a load result with data arrives.
     */
    var id:String?=null
    var status:Int?=null
    // 副作用通道
    private val _sideEffect = Channel<PastHistorySideEffect>(Channel.BUFFERED)
    /**
     * receiveAsFlow hands each effect to a single collector and queues it until collected, unlike
     * uiState, which replays its latest value.
     */
    val sideEffect = _sideEffect.receiveAsFlow()

    init {
        loadInitialData()
    }

    //处理Intent
    fun onIntent(intent: PastHistoryIntent){
        // Each intent maps to one private handler; the handlers only touch _uiState, except
        // ConfirmSave.
        when (intent){
            is PastHistoryIntent.TogglePrePregnancyDisease -> togglePrePregnancyDisease()
            is PastHistoryIntent.ToggleInfectiousDisease -> toggleInfectiousDisease()
            is PastHistoryIntent.TogglePrePregnancyOption -> togglePrePregnancyOption(intent.option)
            is PastHistoryIntent.ToggleInfectiousOption -> toggleInfectiousOption(intent.option)
            is PastHistoryIntent.UpdatePrePregnancyOtherContent -> updatePrePregnancyOtherContent(intent.content)
            is PastHistoryIntent.UpdateInfectiousOtherContent -> updateInfectiousOtherContent(intent.content)
            is PastHistoryIntent.ConfirmSave -> confirmSave()
        }
    }
    private fun loadInitialData() {
        val healthId = HostProfileBridge.getUserInfo()?.id
        viewModelScope.launch {
            // The flow may emit more than once (for example Cache then Success), and each emission
            // overwrites both sections, including edits the user made after an earlier emission.
            repository.getUserHealthArchive(healthId).collect { result ->
                when (result) {
                    is ApiResult.Cache, is ApiResult.Success -> {
                        val data = result.data
                        // A missing archive, pregnantBO or field becomes an empty string, which
                        // the parsers read as no disease.
                        val pastHistory = data?.pregnantBO?.pastHistory ?: ""
                        val historyOfInfection = data?.pregnantBO?.historyOfInfection ?: ""

                        val parsedPastHistory = parsePrePregnancyHistory(pastHistory)
                        val parsedHistoryOfInfection = parseHistoryOfInfection(historyOfInfection)

                        id = data?.pregnantBO?.id
                        status = data?.pregnantBO?.status
                        _uiState.update {
                          it.copy(
                              hasPrePregnancyDisease = parsedPastHistory.hasDisease,
                              prePregnancySelectedOptions = parsedPastHistory.selectedOptions,
                              prePregnancyOtherContent = parsedPastHistory.otherContent,
                              hasInfectiousDisease = parsedHistoryOfInfection.hasDisease,
                              infectiousSelectedOptions = parsedHistoryOfInfection.selectedOptions,
                              infectiousOtherContent = parsedHistoryOfInfection.otherContent

                          )
                        }
                    }

                    is ApiResult.Error -> {
                        // Errors are only logged, so the form keeps whatever state it already had.
                        Logger.d("PastHistory", "加载既往史失败: ${result.message}")
                    }
                }
            }
        }
    }

    private data class HistorySectionParsed(
        val hasDisease: Boolean,
        val selectedOptions: List<String>,
        val otherContent: String
    )
    /**
     * 解析孕前疾病史字段（pastHistory）
     * 如果为空或"无"，表示没有疾病史
     */
    private fun parsePrePregnancyHistory(pastHistory: String): HistorySectionParsed {
        /**
         * Only an exact "无" counts as none; " 无 " is not blank and not equal, so it reaches
         * parseOptions and ends up as other text.
         */
        if (pastHistory.isBlank() || pastHistory == "无") {
            return HistorySectionParsed(false, emptyList(), "")
        }

        /**
         * "其他" is removed so that a bare "其他" reaches its own branch in parseOptions, which adds
         * it at most once.
         */
        val normalOptions = PastHistoryOptions.PRE_PREGNANCY.toSet() - "其他"
        val (selected, otherContent) = parseOptions(pastHistory.trim(), normalOptions)

        /**
         * The flag follows the parsed result, not the raw text: "," is neither blank nor "无", yet
         * it splits to empty tokens only, so hasDisease is false.
         */
        return HistorySectionParsed(selected.isNotEmpty(), selected, otherContent)
    }

    /**
     * 解析传染病史字段（historyOfInfection）
     * 如果为空或"无"，表示没有传染病史
     */
    private fun parseHistoryOfInfection(historyOfInfection: String): HistorySectionParsed {
        if (historyOfInfection.isBlank() || historyOfInfection == "无") {
            return HistorySectionParsed(false, emptyList(), "")
        }

        // The same rules as the pre-pregnancy parser, applied to the infection option list.
        val normalOptions = PastHistoryOptions.INFECTION.toSet() - "其他"
        val (selected, otherContent) = parseOptions(historyOfInfection.trim(), normalOptions)

        return HistorySectionParsed(selected.isNotEmpty(), selected, otherContent)
    }

    /**
     * 通用选项解析逻辑
     * @param optionsStr 逗号分隔的选项字符串
     * @param normalOptions 该分类的普通选项集合（不含"其他"）
     * @return (选中的选项列表, 其他内容)
     */
    private fun parseOptions(
        optionsStr: String,
        normalOptions: Set<String>
    ): Pair<List<String>, String> {

        val selectedOptions = mutableListOf<String>()
        val otherContents = mutableListOf<String>()

        // Only the ASCII comma splits. "A，B" stays one token, is not a predefined option, and so
        // goes into the other text.
        val allOptions = optionsStr
            .split(",")
            .map { it.trim() }
            .filter { it.isNotBlank() }

        allOptions.forEach { option ->
            when {
                // 普通选项（与枚举匹配）
                option in normalOptions -> selectedOptions.add(option)

                // "其他"选项（单独存在）
                option == "其他" -> {
                    // This check keeps "其他" in the list once, however many free-text tokens
                    // follow.
                    if (!selectedOptions.contains("其他")) {
                        selectedOptions.add("其他")
                    }
                }

                // 非"其他"但非预定义选项（提取其他内容）
                else -> {
                    // For example, "X,其他:Y", where X is not predefined, gives selected ["其他"] and
                    // other text "X,Y".
                    if (!selectedOptions.contains("其他")) {
                        selectedOptions.add("其他")
                    }
                    // 去除"其他:"前缀
                    val cleanContent = option.removePrefix("其他:").removePrefix("其他：").trim()
                    otherContents.add(cleanContent)
                }
            }
        }

        // Free text is saved raw and split again on reload, so a piece of it that matches a
        // predefined option name comes back as a selected option rather than as text.
        val otherContent = otherContents.joinToString(",")
        return selectedOptions to otherContent
    }


    /**
     * Turning the flag on (it was false) clears the options and text. Turning it off keeps them,
     * but buildPastHistoryString ignores them while the flag is false.
     */
    private fun togglePrePregnancyDisease(){
        _uiState.update { currentState ->
            currentState.copy(
                hasPrePregnancyDisease = !currentState.hasPrePregnancyDisease,
                prePregnancySelectedOptions = if (!currentState.hasPrePregnancyDisease) emptyList() else currentState.prePregnancySelectedOptions,
                prePregnancyOtherContent = if (!currentState.hasPrePregnancyDisease) "" else currentState.prePregnancyOtherContent
            )
        }
    }

    /**
     * Mirrors togglePrePregnancyDisease for the infectious section.
     */
    private fun toggleInfectiousDisease(){
        _uiState.update { currentState ->
            currentState.copy(
                hasInfectiousDisease = !currentState.hasInfectiousDisease,
                infectiousSelectedOptions = if (!currentState.hasInfectiousDisease) emptyList() else currentState.infectiousSelectedOptions,
                infectiousOtherContent = if (!currentState.hasInfectiousDisease) "" else currentState.infectiousOtherContent
            )
        }
    }

    /**
     * Remove if present, otherwise append. The list keeps click order, and that order is the order
     * of the saved string.
     */
    private fun togglePrePregnancyOption(option: String) {
        _uiState.update { currentState ->
            val newSelected = if (option in currentState.prePregnancySelectedOptions) {
                currentState.prePregnancySelectedOptions - option
            } else {
                currentState.prePregnancySelectedOptions + option
            }

            // Only deselecting "其他" clears the text; other toggles leave it as is.
            currentState.copy(
                prePregnancySelectedOptions = newSelected,
                // 如果取消选择"其他"，清空其他内容
                prePregnancyOtherContent = if (option == "其他" && "其他" !in newSelected) {
                    ""
                } else {
                    currentState.prePregnancyOtherContent
                }
            )
        }
    }

    /**
     * Mirrors togglePrePregnancyOption for the infectious section.
     */
    private fun toggleInfectiousOption(option: String) {
        _uiState.update { currentState ->
            val newSelected = if (option in currentState.infectiousSelectedOptions) {
                currentState.infectiousSelectedOptions - option
            } else {
                currentState.infectiousSelectedOptions + option
            }

            currentState.copy(
                infectiousSelectedOptions = newSelected,
                // 如果取消选择"其他"，清空其他内容
                infectiousOtherContent = if (option == "其他" && "其他" !in newSelected) {
                    ""
                } else {
                    currentState.infectiousOtherContent
                }
            )
        }
    }

    /**
     * Stores the text even when "其他" is not selected; the text is saved only while "其他" is
     * selected.
     */
    private fun updatePrePregnancyOtherContent(content: String) {
        _uiState.update { currentState ->
            currentState.copy(prePregnancyOtherContent = content)
        }
    }

    private fun updateInfectiousOtherContent(content: String) {
        _uiState.update { currentState ->
            currentState.copy(infectiousOtherContent = content)
        }
    }

    private fun confirmSave() {
        // The strings are built from this snapshot, so edits made while the request runs are not
        // saved.
        val state = _uiState.value

        // 构建 pastHistory
        val pastHistory = buildPastHistoryString(state)

        val historyOfInfection = buildHistoryOfInfectionString(state)

        // 调用 API 保存
        launchWithToaster(isShowLoading = true) {
            // first() takes only the first emission. If that emission is neither Success nor
            // Error, the else branch shows nothing and does not navigate.
            val result = repository.savePastHistory(id, HostProfileBridge.getUserInfo()?.id,status, pastHistory,historyOfInfection)
                .first()
            when(result) {
                is ApiResult.Success -> {
                    // Both effects are queued in the channel: a toast on success, followed by a
                    // request to leave the screen.
                    emitSideEffect(PastHistorySideEffect.ShowToast("保存成功"))
                    emitSideEffect(PastHistorySideEffect.NavigateBack)
                }
                is ApiResult.Error -> {
                    Logger.d("PastHistory", "保存既往史失败: ${result.message}")
                    emitSideEffect(PastHistorySideEffect.ShowToast("保存失败"))
                }
                else -> {}
            }
        }


    }

    private fun buildPastHistoryString(state: PastHistoryUiState): String {
        if (!state.hasPrePregnancyDisease) {
            // "无" is the same marker the parsers read as no disease, so the value round-trips.
            return "无"
        }

        val parts = mutableListOf<String>()
        state.prePregnancySelectedOptions.forEach { option ->
            if (option == "其他") {
                // Blank other text is dropped. With the flag on and only "其他" selected with empty
                // text, parts stays empty and the result is "无".
                if (state.prePregnancyOtherContent.isNotBlank()) {
                    parts.add(state.prePregnancyOtherContent)
                }
            } else {
                parts.add(option)
            }
        }
        // The saved string, e.g. ["A","其他"] with text "X,Y", is "A,X,Y". On reload it parses back
        // to ["A","其他"] and "X,Y", as long as X and Y are not predefined.
        return if (parts.isEmpty()) "无" else parts.joinToString(",")
    }




    /**
     * Mirrors buildPastHistoryString for the infectious section, using the same "无" rules.
     */
    private fun buildHistoryOfInfectionString(state: PastHistoryUiState): String {
        if (!state.hasInfectiousDisease) {
            return "无"
        }

        val parts = mutableListOf<String>()
        state.infectiousSelectedOptions.forEach { option ->
            if (option == "其他") {
                if (state.infectiousOtherContent.isNotBlank()) {
                    parts.add(state.infectiousOtherContent)
                }
            } else {
                parts.add(option)
            }
        }
        return if (parts.isEmpty()) "无" else parts.joinToString(",")
    }

    private fun emitSideEffect(effect: PastHistorySideEffect) {
        // Launching lets non-suspending callers emit; send suspends only when the buffer is full.
        viewModelScope.launch {
            _sideEffect.send(effect)
        }
    }
}
