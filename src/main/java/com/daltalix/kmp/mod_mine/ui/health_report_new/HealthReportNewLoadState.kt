/*
 * The page fetch status; a new UI state starts at Idle.
 */
package com.daltalix.kmp.mod_mine.ui.health_report_new

/** 页面加载状态 */
enum class HealthReportNewLoadState {
    Idle,
    Loading,
    Success,
    Failed,
}
