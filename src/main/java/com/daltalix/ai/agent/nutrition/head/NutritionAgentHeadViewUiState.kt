package com.daltalix.ai.agent.nutrition.head

import com.daltalix.ai.agent.mental.bean.MentalAgentTool

/**
 * Every field has a default, so NutritionAgentHeadViewUiState() is a valid empty state; energy
 * figures are strings shown with energyUnit.
 */
data class NutritionAgentHeadViewUiState(
    val showHistoryDirection: Boolean = false,
    val pregnantWeek: String? = null,
    val indicatorTips: List<IndicatorTips>? = null,
    val requestEnergy: String? = null,
    val dietEnergy: String? = null,
    val remainEnergy: String? = null,
    val motionEnergy: String? = null,
    val energyUnit: String = "kcal",
    val aiAdvice: String? = null,
    val toolsTips: List<MentalAgentTool>? = null,
) {
    data class IndicatorTips(
        val type: Int,
        val tipsText: String,
        val level: Int,
    )
}
