/*
 * Holds the names of the psychology agent's built-in tools as Chinese string constants, one per
 * tool.
 */
package com.daltalix.kmp.ai.agent.psychology

/**
 * 心理智能体内置工具名称。
 */
object PsychologyAgentTools {

    const val SELF_ASSESSMENT = "自我测评"

    const val MOOD_DIARY = "心情日记"

    const val APPOINTMENT_SERVICE = "预约服务"

    const val APPOINTMENT_CONSULT = "预约咨询"

    const val SELF_EXPLORATION = "自我探索"

    const val MOOD_TRACK = "心情轨迹"

    const val MICRO_LESSON = "充电小课"
}
