/*
 * Turns each AI insight state emitted by a flow into the view model's aiInsightsState, replacing
 * the whole insight block in the UI state on every emission. As a FlowCollector it is passed to
 * collect, so emit runs once per upstream value, in order, and writes through the view model's
 * mutable _uiState.
 */
package com.daltalix.kmp.mod_health.ui.health_record

import com.daltalix.kmp.mod_health.ui.health_record.widget.ai_insights.AiInsightsState
import com.daltalix.kmp.overseas.usecase.model.AiInsightState
import com.daltalix.kmp.overseas.utils.Logger
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

class AiInsightStateCollector(private val viewModel: HealthRecordViewModel) : FlowCollector<AiInsightState> {
    override suspend fun emit(value: AiInsightState) {
        // Every emission is logged at error level with the tag shown, whatever its outcome.
        Logger.e("HomeViewModel", "aiInsightUseCase：$value")
        // Generating and Failure both show the fixed title with an empty update time; only Generating
        // sets isCreating.
        when (value) {
            is AiInsightState.Generating -> viewModel._uiState.update { currentState ->
                currentState.copy(
                    aiInsightsState = AiInsightsState(
                        title = "AI 健康洞察",
                        content = "洞察生成中...",
                        updateTime = "",
                        isCreating = true,
                    )
                )
            }
            is AiInsightState.Success -> {
                val result = value.data
                // Null fields from the result fall back one by one: the fixed title, and otherwise
                // empty content or update time; isCreating is cleared so any generating indicator
                // ends.
                viewModel._uiState.update { currentState ->
                    currentState.copy(
                        aiInsightsState = AiInsightsState(
                            title = result.title ?: "AI 健康洞察",
                            content = result.content ?: "",
                            updateTime = result.updateTime ?: "",
                            isCreating = false,
                        )
                    )
                }
            }
            is AiInsightState.Failure -> viewModel._uiState.update { currentState ->
                currentState.copy(
                    aiInsightsState = AiInsightsState(
                        title = "AI 健康洞察",
                        content = "洞察生成失败",
                        updateTime = "",
                        isCreating = false,
                    )
                )
            }
        }
    }
}
