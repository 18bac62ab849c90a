/*
 * Immutable header state for the nutrition agent screen, extending HeadViewState and overriding
 * its tools list. All fields except caloriesUnit default to null, so partial data still builds a
 * state. Calorie figures are held as strings, and caloriesUnit falls back to kcal.
 */
package com.daltalix.kmp.ai.agent.nutrition

import com.daltalix.kmp.ai.bean.uistate.AgentToolBean
import com.daltalix.kmp.ai.bean.uistate.HeadViewState
import com.daltalix.kmp.ai.bean.uistate.IndicatorTips

data class NutritionAgentHeadViewState(
    override val tools: List<AgentToolBean>? = null,
    val groupId : String? = null,
    val pregnantWeek: String? = null,
    val monitorTips: List<IndicatorTips>? = null,
    val recommendedCalories: String? = null,    //  推荐热量
    val intakeCalories: String? =null, //  摄入热量
    val consumeCalories: String? = null,    //  消耗热量
    val exerciseBurnsCalories: String? = null,  //  运动消耗热量
    val caloriesUnit: String = "kcal",      //  热量单位
    val advice: String? = null,
) : HeadViewState()
