/*
 * Maps each AiInsightState from a flow onto the overview card held in the view model's _uiState.
 * Every branch does an atomic update that copies only the overview's AI insight fields and leaves
 * the rest of the UI state untouched. Generating and Failure write fixed title and text strings,
 * while Success takes the title, content and update time from the result.
 */
package com.daltalix.kmp.mod_home.ui

import com.daltalix.kmp.mod_home.bean.AiInsightStatus
import com.daltalix.kmp.overseas.usecase.model.AiInsightState
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

// AI 洞察状态收集器：更新概览卡内容与状态
internal class AiInsightCollector(
    private val viewModel: HomeViewModel,
) : FlowCollector<AiInsightState> {
    override suspend fun emit(value: AiInsightState) {
        when (value) {
            is AiInsightState.Generating -> {
                // The update time is left as it was, so a time from an earlier success stays on
                // the card while a new insight is generating.
                viewModel._uiState.update { current ->
                    current.copy(
                        overview = current.overview.copy(
                            aiInsightTitle = "AI 健康洞察",
                            aiInsightText = "洞察生成中...",
                            aiInsightStatus = AiInsightStatus.GENERATING,
                        ),
                    )
                }
            }

            is AiInsightState.Success -> {
                // Null content becomes an empty string, so the card shows blank text instead of
                // failing.
                val content = value.data.content.orEmpty()
                // Falls back to the same default title that the other two branches use.
                val title = value.data.title ?: "AI 健康洞察"
                val updateTime = value.data.updateTime
                viewModel._uiState.update { current ->
                    current.copy(
                        overview = current.overview.copy(
                            aiInsightTitle = title,
                            aiInsightText = content,
                            aiInsightUpdateTime = updateTime.orEmpty(),
                            aiInsightStatus = AiInsightStatus.SUCCESS,
                        ),
                    )
                }
            }

            is AiInsightState.Failure -> {
                // As in Generating, the previous update time is kept.
                viewModel._uiState.update { current ->
                    current.copy(
                        overview = current.overview.copy(
                            aiInsightTitle = "AI 健康洞察",
                            aiInsightText = "请求失败，请稍后重试",
                            aiInsightStatus = AiInsightStatus.FAILED,
                        ),
                    )
                }
            }
        }
    }
}
