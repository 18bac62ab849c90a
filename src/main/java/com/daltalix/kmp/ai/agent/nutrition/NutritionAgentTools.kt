/*
 * Groups four compile-time string constants naming the nutrition agent's tools.
 */
package com.daltalix.kmp.ai.agent.nutrition

object NutritionAgentTools {
    const val EXERCISE_RECORD = "运动记录"
    const val RECORD_DIET = "记录饮食"
    const val AI_PLAN = "AI营养方案"
    const val NUTRITIONIST = "营养师服务"
}
