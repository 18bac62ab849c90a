package com.daltalix.kmp.mod_health.ui.health_assessment

/**
 * toUiState treats any code other than PENDING as completed.
 */
object HealthAssessmentStatusCode {
    const val PENDING = 1
    // status == 1 为待评估
    const val COMPLETED = 3
    // status == 3 为已完成
}
