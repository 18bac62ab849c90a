package com.daltalix.ai.agent.nutrition.head

import com.daltalix.ai.agent.mental.bean.MentalAgentTool

/**
 * Every field has a default, so NutritionAgentHeadViewUiState() is a valid empty state; calorie
 * figures are strings shown with caloriesUnit.
 */
data class NutritionAgentHeadViewUiState(
    val showHistoryDirection: Boolean = false,
    val pregnantWeek: String? = null,
    val monitorTips: List<IndicatorTips>? = null,
    val recommendedCalories: String? = null,
    val intakeCalories: String? = null,
    val consumeCalories: String? = null,
    val exerciseBurnsCalories: String? = null,
    val caloriesUnit: String = "kcal",
    val advice: String? = null,
    val tools: List<MentalAgentTool>? = null,
) {
    data class IndicatorTips(
        val type: Int,
        val tipsText: String,
        val level: Int,
    )
}
