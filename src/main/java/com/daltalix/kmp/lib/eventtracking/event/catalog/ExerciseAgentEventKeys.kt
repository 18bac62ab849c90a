package com.daltalix.kmp.lib.eventtracking.event.catalog

import com.daltalix.kmp.lib.eventtracking.event.trackingKey

/**
 * 运动智能体：首页、问专家直达、打卡、计划、课程、预约康复师。
 */
object ExerciseAgentEventKeys {
    /** 运动智能体-从首页点击进入运动智能体：click_exercise_agent_from_home */
    val clickExerciseAgentFromHome = trackingKey(
        key = "exercise_agent.click_exercise_agent_from_home",
        name = "运动智能体-从首页点击进入运动智能体",
        group = "exercise_agent",
    )

    /** 运动智能体-从问专家点击进入运动智能体：click_exercise_agent_from_ask_expert */
    val clickExerciseAgentFromAskExpert = trackingKey(
        key = "exercise_agent.click_exercise_agent_from_ask_expert",
        name = "运动智能体-从问专家点击进入运动智能体",
        group = "exercise_agent",
    )

    /** 运动智能体-点击运动打卡：click_exercise_agent_home */
    val clickExerciseAgentHome = trackingKey(
        key = "exercise_agent.click_exercise_agent_home",
        name = "运动智能体-点击运动打卡",
        group = "exercise_agent",
    )

    /** 运动智能体-点击运动计划：click_exercise_agent_plan */
    val clickExerciseAgentPlan = trackingKey(
        key = "exercise_agent.click_exercise_agent_plan",
        name = "运动智能体-点击运动计划",
        group = "exercise_agent",
    )

    /** 运动智能体-点击运动课程：click_exercise_agent_course */
    val clickExerciseAgentCourse = trackingKey(
        key = "exercise_agent.click_exercise_agent_course",
        name = "运动智能体-点击运动课程",
        group = "exercise_agent",
    )

    /** 运动智能体-点击预约康复师：click_exercise_agent_reservation */
    val clickExerciseAgentReservation = trackingKey(
        key = "exercise_agent.click_exercise_agent_reservation",
        name = "运动智能体-点击预约康复师",
        group = "exercise_agent",
    )
}
