/*
 * Holds the exercise agent's tool names as constant Chinese display labels.
 */
package com.daltalix.kmp.ai.agent.exercise

/**
 * 运动 Agent 工具名注册表
 */
object ExerciseAgentTools {
    const val COURSE      = "运动课程"
    const val PLAN        = "运动计划"
    const val CHECK_IN    = "运动打卡"
    const val APPOINTMENT = "预约康复师"
}
