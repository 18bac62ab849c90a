/*
 * Holds a report screen's state: an optional raw JSON string and an optional parsed result with a
 * risk level, a summary, per-item details and guidance.
 */
package com.daltalix.kmp.ai.bean.uistate

import kotlinx.serialization.Serializable

@Serializable
data class AiHealthReportGenerateUiState(
    val json: String? = null,
    val result: ResultState? = null,
) {
    @Serializable
    data class DetailItem(
        val name: String,
        val summary: String,
        val analysis: String,
        val advice: String,
    )

    enum class RiskLevel(
        val type: String,
        val text: String,
    ) {
        UNKNOW(type = "", text = ""),
        CRITICAL(type = "CRITICAL", text = "存在风险"),
        WARNING(type = "WARNING", text = "需要关注"),
        GOOD(type = "GOOD", text = "良好");

        companion object {
            /**
             * Matches type exactly and case-sensitively, so null or any unmatched string gives
             * UNKNOW: "good" yields UNKNOW, while "GOOD" yields GOOD.
             */
            fun createByType(type: String?): RiskLevel {
                return RiskLevel.entries.find { it.type == type } ?: UNKNOW
            }
        }
    }


    @Serializable
    data class ResultState(
        val riskLevel: RiskLevel,
        val summary: String,
        val details: List<DetailItem>,
        val guidance: String,
    )
}
