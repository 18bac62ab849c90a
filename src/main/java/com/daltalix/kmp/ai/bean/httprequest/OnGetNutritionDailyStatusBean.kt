/*
 * Decodes one daily nutrition status payload into immutable kotlinx.serialization data classes:
 * the top level nests an insight, an energy block and a main metric, which nests weight and sugar
 * parts. Every property is nullable with a null default, so a key missing from the input decodes
 * to null.
 */
package com.daltalix.kmp.ai.bean.httprequest

import kotlinx.serialization.Serializable

@Serializable
data class OnGetNutritionDailyStatusBean(
    val aiInsightBO: AiInsightBOBean? = null,
    val bmi: Double? = null,
    val bmiLevel: Int? = null,
    val bmiLevelName: String? = null,
    val energy: EnergyBean? = null,
    val mainMetric: MainMetricBean? = null,
    val pregnantDay: Int? = null,
    val pregnantWeek: Int? = null,
    val groupId: String? = null,
) {
    @Serializable
    data class AiInsightBOBean(
        val content: String? = null,
        val insightTitle: String? = null,
        val scene: String? = null,
        val title: String? = null,
        val updateTime: String? = null,
    )

    /**
     * remainIntake is read as given; nothing here computes it from the other intake figures.
     */
    @Serializable
    data class EnergyBean(
        val dietIntake: Double? = null,
        val recommendIntake: Double? = null,
        val remainIntake: Double? = null,
        val sportConsume: Double? = null,
        val unit: String? = null,
    )

    /**
     * Nothing here links type to which of weight or sugar is filled, so callers must null-check
     * both.
     */
    @Serializable
    data class MainMetricBean(
        val type: Int? = null,
        val hasData: Boolean? = null,
        val weight: WeightBean? = null,
        val sugar: SugarBean? = null,
    ) {
        @Serializable
        data class SugarBean(
            val pass: Boolean? = null,
            val ratePercent: Int? = null,
        )

        @Serializable
        data class WeightBean(
            val monitorResults: String? = null,
            val monitorResultsId: Int? = null,
            val week: Int? = null,
        )
    }
}
