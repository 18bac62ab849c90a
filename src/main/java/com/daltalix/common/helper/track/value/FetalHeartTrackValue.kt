/*
 * Click events for the fetal heart card. All five use CoreEvent.HOME_CLICK with module health_card
 * and element fetal_heart, so only the action value separates them.
 */
package com.daltalix.common.helper.track.value

/**
 * report, retest_report and medical_report are distinct actions, so these three report taps are
 * recorded separately even though they share module and element.
 */
object FetalHeartTrackValue {
    // 胎心监测
    val clickFetalHeartHomeMonitor =
        TrackEvent(CoreEvent.HOME_CLICK, ext = mapOf("module" to "health_card", "element" to "fetal_heart", "action" to "home_monitor"))
    // 帮助中心 （胎心监测的）
    val clickFetalHeartHelp =
        TrackEvent(CoreEvent.HOME_CLICK, ext = mapOf("module" to "health_card", "element" to "fetal_heart", "action" to "help"))
    // 查看报告
    val clickFetalHeartReport =
        TrackEvent(CoreEvent.HOME_CLICK, ext = mapOf("module" to "health_card", "element" to "fetal_heart", "action" to "report"))
    // 重测报告
    val clickFetalHeartRetestReport =
        TrackEvent(CoreEvent.HOME_CLICK, ext = mapOf("module" to "health_card", "element" to "fetal_heart", "action" to "retest_report"))
    // 查看就诊报告
    val clickFetalHeartMedicalReport =
        TrackEvent(CoreEvent.HOME_CLICK, ext = mapOf("module" to "health_card", "element" to "fetal_heart", "action" to "medical_report"))
}
