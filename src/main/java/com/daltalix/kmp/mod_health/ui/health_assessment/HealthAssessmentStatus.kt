/*
 * Display status of an assessment, pairing the label shown with its numeric status code.
 */
package com.daltalix.kmp.mod_health.ui.health_assessment

/** 评估状态 */
enum class HealthAssessmentStatus(val label: String, val code: Int) {
    PENDING("待评估", HealthAssessmentStatusCode.PENDING),
    COMPLETED("已完成", HealthAssessmentStatusCode.COMPLETED),
}
