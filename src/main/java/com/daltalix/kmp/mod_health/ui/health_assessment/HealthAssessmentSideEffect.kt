/*
 * One-off effects the screen emits: show a toast message, or open a native page with string
 * parameters.
 */
package com.daltalix.kmp.mod_health.ui.health_assessment

sealed interface HealthAssessmentSideEffect {

    data class ShowToast(val message: String) : HealthAssessmentSideEffect

    data class OpenNativePage(
        val page: String,
        val params: Map<String, String> = emptyMap(),
    ) : HealthAssessmentSideEffect
}
