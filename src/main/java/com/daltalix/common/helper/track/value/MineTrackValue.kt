/*
 * Profile click events on CoreEvent.PROFILE_CLICK for the health plan flow.
 */
package com.daltalix.common.helper.track.value

/**
 * The first entry uses health_plan as the element under module menu. The rest use health_plan as
 * the module and carry an action instead of an element, with an assessment action and a view
 * action for each of diet, monitor and exercise.
 */
object MineTrackValue {
    // 健康方案
    val clickHealthPlan =
        TrackEvent(CoreEvent.PROFILE_CLICK, ext = mapOf("module" to "menu", "element" to "health_plan"))
    // 饮食评估
    val clickDietAssessment =
        TrackEvent(CoreEvent.PROFILE_CLICK, ext = mapOf("module" to "health_plan", "action" to "diet_assessment"))
    // 监测评估
    val clickMonitorAssessment =
        TrackEvent(CoreEvent.PROFILE_CLICK, ext = mapOf("module" to "health_plan", "action" to "monitor_assessment"))
    // 运动评估
    val clickExerciseAssessment =
        TrackEvent(CoreEvent.PROFILE_CLICK, ext = mapOf("module" to "health_plan", "action" to "exercise_assessment"))
    // 饮食方案查看
    val clickDietView =
        TrackEvent(CoreEvent.PROFILE_CLICK, ext = mapOf("module" to "health_plan", "action" to "diet_view"))
    // 监测方案查看
    val clickMonitorView =
        TrackEvent(CoreEvent.PROFILE_CLICK, ext = mapOf("module" to "health_plan", "action" to "monitor_view"))
    // 运动方案查看
    val clickExerciseView =
        TrackEvent(CoreEvent.PROFILE_CLICK, ext = mapOf("module" to "health_plan", "action" to "exercise_view"))
}
