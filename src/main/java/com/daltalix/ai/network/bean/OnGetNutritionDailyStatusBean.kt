/*
 * Holds one day's nutrition status as nested immutable data classes: an optional insight, BMI
 * values, an energy breakdown, a main metric with weight or sugar details, and pregnancy counters.
 * Every property is nullable and defaults to null, so any subset can be supplied and absent fields
 * stay null.
 */
package com.daltalix.ai.network.bean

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
    data class AiInsightBOBean(
        val content: String? = null,
        val insightTitle: String? = null,
        val scene: String? = null,
        val title: String? = null,
        val updateTime: String? = null,
    )

    data class EnergyBean(
        val dietIntake: Double? = null,
        val recommendIntake: Double? = null,
        val remainIntake: Double? = null,
        val sportConsume: Double? = null,
        val unit: String? = null,
    )

    /**
     * Weight and sugar are independent optional fields; nothing here ties either one to the value
     * of type.
     */
    data class MainMetricBean(
        val type: Int? = null,
        val hasData: Boolean? = null,
        val weight: WeightBean? = null,
        val sugar: SugarBean? = null,
    ) {
        data class WeightBean(
            val monitorResults: String? = null,
            val monitorResultsId: Int? = null,
            val week: Int? = null,
        )

        data class SugarBean(
            val pass: Boolean? = null,
            val ratePercent: Int? = null,
        )
    }
}
