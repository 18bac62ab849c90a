/*
 * Turns each AiInsightState that a flow emits into a PregnancyAiInsightBean held in the view
 * model's UI state. As a FlowCollector, it receives states through emit in the order the flow
 * produces them. Each state replaces only pregnancyAiInsight, and copy keeps every other field of
 * _uiState. Success copies the data's fields, Generating sets a fixed in-progress text, and every
 * other state sets a fixed failure text.
 */
package com.daltalix.fhrinstruments.refresh.main.home.viewmodel

import android.util.Log
import com.daltalix.common.utils.mmkv.toJson
import com.daltalix.fhrinstruments.refresh.main.home.model.uibean.PregnancyAiInsightBean
import com.daltalix.kmp.overseas.usecase.model.AiInsightState
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

class AiInsightCollector<T>(
        val viewModel: HomeViewModel
) : FlowCollector<AiInsightState> {

        override suspend fun emit(value: AiInsightState) {

                Log.e("HomeViewModel", "aiInsightUseCase：${value.toJson()}")
                // Only Success and Generating are matched by type, so any other AiInsightState
                // subtype goes to the failure branch.
                when (value) {
                        is AiInsightState.Success -> {
                                // Null fields in data fall back to defaults: the title to the
                                // fixed title, and content and updateTime to empty strings. This
                                // keeps nulls out of the bean.
                                val data = value.data
                                // update may run its lambda more than once if the state changes at
                                // the same time, so the lambda only builds a copy and has no side
                                // effects.
                                viewModel._uiState.update {
                                        it.copy(
                                                pregnancyAiInsight = PregnancyAiInsightBean(
                                                        title = data.title ?: "AI 健康洞察",
                                                        content = data.content ?: "",
                                                        updateTime = data.updateTime ?: "",
                                                        status = PregnancyAiInsightBean.Status.SUCCESS
                                                )
                                        )
                                }
                        }

                        is AiInsightState.Generating -> {
                                // updateTime is not passed here, so the bean takes its default
                                // value, and a timestamp from an earlier success is not kept.
                                viewModel._uiState.update {
                                        it.copy(
                                                pregnancyAiInsight = PregnancyAiInsightBean(
                                                        title = "AI 健康洞察",
                                                        content = "洞察生成中...",
                                                        status = PregnancyAiInsightBean.Status.GENERATING
                                                )
                                        )
                                }
                        }

                        else -> {
                                viewModel._uiState.update {
                                        it.copy(
                                                pregnancyAiInsight = PregnancyAiInsightBean(
                                                        title = "AI 健康洞察",
                                                        content = "请求失败，请稍后重试",
                                                        status = PregnancyAiInsightBean.Status.FAILED
                                                )
                                        )
                                }
                        }
                }
        }
}
