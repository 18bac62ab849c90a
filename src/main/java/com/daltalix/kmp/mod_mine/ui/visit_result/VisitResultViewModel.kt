/*
 * Builds the visit-result tabs from two independent streams, the visit-result dictionary and the
 * visit record, each collected in its own coroutine started by init. Every arrival stores its part
 * and calls rebuildTabs. rebuildTabs does nothing until the dictionary is present, so whichever
 * stream arrives last produces the final tabs. Tabs follow dictionary order, and fieldItems parses
 * each item's description into title/value rows read from the entry's questDetial object.
 */
package com.daltalix.kmp.mod_mine.ui.visit_result

import androidx.lifecycle.viewModelScope
import com.daltalix.kmp.mod_mine.bean.VisitResultBean
import com.daltalix.kmp.mod_mine.repository.MineRepository
import com.daltalix.kmp.overseas.bean.ApiResult
import com.daltalix.kmp.overseas.bean.DictionaryResult
import com.daltalix.kmp.overseas.dictionary.DictionaryRepository
import com.daltalix.kmp.overseas.net.BaseViewModel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonPrimitive

/**
 * 访视结论：按访视结论字典的顺序把 resultMap 拆成页签。
 * 字典项的 value 选中 resultMap 中的条目，name 作页签标题，description 是 [{字段key: 字段标题}] 列表，
 * 字段值取条目 questDetial 中同名的值，空值显示 [VISIT_FIELD_PLACEHOLDER]。
 */
class VisitResultViewModel(
    private val repository: MineRepository,
    private val dictionaryRepository: DictionaryRepository,
) : BaseViewModel() {

    private val _uiState = MutableStateFlow(VisitResultUiState())
    val uiState: StateFlow<VisitResultUiState> = _uiState.asStateFlow()

    /**
     * Buffered so toasts sent before the screen collects are kept. Each one is delivered to a
     * single collector.
     */
    private val _sideEffect = Channel<VisitResultSideEffect>(Channel.BUFFERED)
    val sideEffect: Flow<VisitResultSideEffect> = _sideEffect.receiveAsFlow()

    private var resultBean: VisitResultBean? = null
    private var dictionary: List<DictionaryResult>? = null
    /**
     * Set before loading starts, so a repeated call with the same id returns at once, even while
     * the first load is still running.
     */
    private var loadedId: String? = null

    fun init(id: String) {
        // The same id is loaded once per view model.
        if (loadedId == id) return
        loadedId = id
        // Cleared by any emission of the record flow, whether success, cache or error.
        _uiState.update { it.copy(isLoading = true) }
        viewModelScope.launch {
            // Each dictionary emission replaces the stored list and rebuilds the tabs.
            dictionaryRepository.getDictionaryFlowById(VISIT_RESULT_DICTIONARY_ID).collect { items ->
                dictionary = items
                rebuildTabs()
            }
        }
        viewModelScope.launch {
            repository.getVisitResult(id).collect { result ->
                when (result) {
                    is ApiResult.Success, is ApiResult.Cache -> resultBean = result.data
                    is ApiResult.Error -> result.message?.takeIf { it.isNotBlank() }
                        ?.let { _sideEffect.send(VisitResultSideEffect.ShowToast(it)) }
                }
                _uiState.update { it.copy(isLoading = false) }
                rebuildTabs()
            }
        }
    }

    fun onIntent(intent: VisitResultIntent) {
        // The index is stored as given.
        when (intent) {
            is VisitResultIntent.SwitchTab -> _uiState.update { it.copy(curTabIndex = intent.index) }
        }
    }

    private fun rebuildTabs() {
        // Until the dictionary arrives, neither tabs nor isDictionaryReady change.
        val items = dictionary ?: return
        // Without a record, the map is empty and every dictionary item yields no tab.
        val resultMap = resultBean?.resultMap.orEmpty()
        val tabs = items.mapNotNull { dicItem ->
            // A dictionary item with no entry, or an entry without questDetial, gets no tab.
            val detail = resultMap[dicItem.value.orEmpty()]?.get("questDetial") as? JsonObject
                ?: return@mapNotNull null
            // A null dictionary name gives an empty title.
            VisitResultTab(title = dicItem.name.orEmpty(), items = fieldItems(dicItem.description, detail))
        }
        // isDictionaryReady turns true even when the tab list is empty, which separates "no tabs"
        // from "still waiting for the dictionary".
        _uiState.update { it.copy(isDictionaryReady = true, tabs = tabs) }
    }

    private fun fieldItems(description: String?, detail: JsonObject): List<VisitFieldItem> {
        // The description must parse to a JSON array, since a JsonArray is a List. Invalid JSON or
        // any other shape gives no fields for that tab.
        val fields = runCatching { Json.parseToJsonElement(description.orEmpty()) as List<*> }.getOrNull()
            ?: return emptyList()
        // Each array element is an object, and every key/title pair in it becomes one row, in
        // order. For example, [{"a":"A"},{"b":"B","c":"C"}] gives rows A, B, C. Elements that are
        // not objects add nothing.
        return fields.flatMap { field ->
            (field as? JsonObject)?.entries.orEmpty().map { (key, title) ->
                val value = (detail[key] as? JsonPrimitive)?.contentOrNull
                VisitFieldItem(
                    title = title.jsonPrimitive.content,
                    value = value?.takeIf { it.isNotEmpty() } ?: VISIT_FIELD_PLACEHOLDER,
                )
            }
        }
    }

    private companion object {
        /** 访视结论字典 */
        const val VISIT_RESULT_DICTIONARY_ID = "1730182496007790593"
    }
}
