/*
 * Decodes the report result once, from the "data" saved-state entry, and exposes it as a read-only
 * StateFlow that screens collect.
 */
package com.daltalix.kmp.ai.agent.askexpert

import androidx.lifecycle.SavedStateHandle
import com.daltalix.kmp.ai.bean.uistate.AiHealthReportGenerateUiState
import com.daltalix.kmp.overseas.net.BaseViewModel
import com.daltalix.kmp.overseas.utils.Logger
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.serialization.json.Json

/**
 * 健康报告详情页：路由参数 data 为对话中已生成报告结果的 json，解析失败时保持 null（页面不绘制）。
 */
class AiHealthReportSummaryViewModel(savedStateHandle: SavedStateHandle) : BaseViewModel() {

    /**
     * Parsing runs during construction, and the view model never writes to this flow afterwards.
     */
    private val _uiState = MutableStateFlow(parseResult(savedStateHandle.get<String>("data")))
    val uiState: StateFlow<AiHealthReportGenerateUiState.ResultState?> = _uiState.asStateFlow()

    private fun parseResult(json: String?): AiHealthReportGenerateUiState.ResultState? {
        if (json.isNullOrBlank()) return null
        return try {
            // Unknown keys are ignored, so extra fields do not fail decoding; any decoding
            // exception is logged and becomes null.
            Json { ignoreUnknownKeys = true }.decodeFromString(AiHealthReportGenerateUiState.ResultState.serializer(), json)
        } catch (e: Exception) {
            Logger.e("AiHealthReportSummaryViewModel", "报告解析失败：${e.message}")
            null
        }
    }
}
