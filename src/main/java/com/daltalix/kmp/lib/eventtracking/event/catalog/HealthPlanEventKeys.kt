/*
 * Defines health-plan tracking keys as a singleton of read-only properties. Despite the object's
 * name, every id begins with "mine." and every key is passed module = "mine".
 */
package com.daltalix.kmp.lib.eventtracking.event.catalog

import com.daltalix.kmp.lib.eventtracking.binding.TrackEventKey
import com.daltalix.kmp.lib.eventtracking.event.trackingKey

/** 埋点事件键：健康方案，归属 mine 模块。 */
object HealthPlanEventKeys {

    /**
     * The keys come in assessment/view pairs for monitor, exercise and diet. Each label starts
     * with "我的页面-".
     */
    val clickMonitorAssessment: TrackEventKey = trackingKey("mine.click_monitor_assessment", "我的页面-监测方案评估", module = "mine")

    val clickMonitorView: TrackEventKey = trackingKey("mine.click_monitor_view", "我的页面-监测方案查看", module = "mine")

    val clickExerciseAssessment: TrackEventKey = trackingKey("mine.click_exercise_assessment", "我的页面-运动方案评估", module = "mine")

    val clickExerciseView: TrackEventKey = trackingKey("mine.click_exercise_view", "我的页面-运动方案查看", module = "mine")

    val clickDietAssessment: TrackEventKey = trackingKey("mine.click_diet_assessment", "我的页面-饮食方案评估", module = "mine")

    val clickDietView: TrackEventKey = trackingKey("mine.click_diet_view", "我的页面-饮食方案查看", module = "mine")

}
