/*
 * Requests the day's nutrition status and maps it into one state flow that backs the head view.
 * initData starts the request. On success, groupId is stored and the indicator tips, pregnancy
 * week and energy figures are rebuilt in a single state update; on error, a toast is shown.
 * showHistoryDirection changes only its own flag, and because every write goes through update with
 * copy, concurrent writes keep each other's fields.
 */
package com.daltalix.ai.agent.nutrition

import com.daltalix.ai.AIViewModel
import com.daltalix.ai.R
import com.daltalix.ai.agent.mental.bean.MentalAgentTool
import com.daltalix.ai.agent.nutrition.head.NutritionAgentHeadViewUiState
import com.daltalix.ai.agent.nutrition.head.NutritionAgentHeadViewUiState.IndicatorTips
import com.daltalix.ai.network.bean.OnGetNutritionDailyStatusBean
import com.daltalix.ai.utils.AiHttpRepo
import com.daltalix.common.utils.toast
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlin.math.max

class NutritionAgentViewModel : AIViewModel() {

    /**
     * Write with update and copy only, so that fields set elsewhere survive.
     */
    val headViewUiState = MutableStateFlow(NutritionAgentHeadViewUiState())
    /**
     * Stays null until a successful response with a groupId arrives.
     */
    var groupId: String? = null


    fun initData() {
        getHeadViewData()
    }

    fun showHistoryDirection(show: Boolean) {
        headViewUiState.update { it.copy(showHistoryDirection = show) }
    }

    /**
     * A null result leaves both the state and groupId unchanged.
     */
    private fun getHeadViewData() {
        launchClient<OnGetNutritionDailyStatusBean>(
            request = { AiHttpRepo.nutritionAgentService.getNutritionDailyStatus() },
            success = { result, _, _ ->
                result?.let { bean ->
                    groupId = bean.groupId
                    // The BMI tip is always first. A second tip is added only when the main metric
                    // type is 1 or 2; any other or null type gives BMI alone. Negative BMI is
                    // clamped, so a null bmi shows "BMI 0.0".
                    val tips = mutableListOf<IndicatorTips>()
                    tips.add(
                        IndicatorTips(
                            type = 0,
                            "BMI ${max(0.0, bean.bmi ?: 0.0)}",
                            bean.bmiLevel ?: 0
                        )
                    )
                    when (bean.mainMetric?.type) {
                        1 -> {
                            val weight = bean.mainMetric?.weight
                            tips.add(
                                IndicatorTips(
                                    type = 1,
                                    if (weight?.monitorResults.isNullOrBlank()) "本孕周未监测体重" else "本孕周体重${weight?.monitorResults}",
                                    weight?.monitorResultsId ?: 0
                                )
                            )
                        }

                        2 -> {
                            val sugar = bean.mainMetric?.sugar
                            // Level 0 means no rate, 1 means pass is true, and 2 covers false or
                            // null pass; a rate of -5 displays as 0%.
                            tips.add(
                                IndicatorTips(
                                    type = 2,
                                    if (sugar?.ratePercent == null) "近7天未监测血糖" else "近7天血糖达标率${max(0, sugar.ratePercent)}%",
                                    if (sugar?.ratePercent == null) 0 else if (sugar.pass == true) 1 else 2
                                )
                            )
                        }
                    }

                    // Energy values are truncated with toInt and then clamped at zero, so 1850.7
                    // becomes "1850" and -20.0 becomes "0". The unit defaults to kcal, a missing
                    // week or day shows as 0, and toolsTips is a fixed pair that does not depend
                    // on the response.
                    headViewUiState.update {
                        it.copy(
                            pregnantWeek = "孕${bean.pregnantWeek ?: 0}周${bean.pregnantDay ?: 0}天",
                            indicatorTips = tips,
                            requestEnergy = "${max(0, bean.energy?.recommendIntake?.toInt() ?: 0)}",
                            dietEnergy = "${max(0, bean.energy?.dietIntake?.toInt() ?: 0)}",
                            remainEnergy = "${max(0, bean.energy?.remainIntake?.toInt() ?: 0)}",
                            motionEnergy = "${max(0, bean.energy?.sportConsume?.toInt() ?: 0)}",
                            energyUnit = bean.energy?.unit ?: "kcal",
                            aiAdvice = bean.aiInsightBO?.content ?: "",
                            toolsTips = listOf(
                                MentalAgentTool("AI营养方案", "今日推荐餐单", R.mipmap.icon_nutrition_agent_tools_plan, ""),
                                MentalAgentTool("营养师服务", "孕期营养咨询", R.mipmap.icon_nutrition_agent_tools_nutritionist, "")
                            )
                        )
                    }

                }
            },
            error = { e, _, _ -> toast(e) }
        )
    }

}
