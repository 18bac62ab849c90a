/*
 * Where opening an assessment item leads: the reproductive form, or the reproductive or pregnancy
 * report.
 */
package com.daltalix.kmp.mod_health.ui.health_assessment

sealed interface HealthAssessmentDestination {

    data object ReproductiveForm : HealthAssessmentDestination

    data object ReproductiveReport : HealthAssessmentDestination

    data object PregnancyReport : HealthAssessmentDestination
}
