/*
 * Numeric codes for the assessment type: pregnancy is 1 and reproductive is 2.
 */
package com.daltalix.kmp.mod_health.ui.health_assessment

object HealthAssessmentType {
    const val REPRODUCTIVE = 2
    // 生育力评估（默认）
    const val PREGNANCY = 1
    // 孕期评估
}
