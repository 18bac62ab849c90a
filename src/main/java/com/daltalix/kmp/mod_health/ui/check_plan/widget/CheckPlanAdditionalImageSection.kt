/*
 * Pairs a section title with its list of image strings.
 */
package com.daltalix.kmp.mod_health.ui.check_plan.widget

internal data class CheckPlanAdditionalImageSection(
    val title: String,
    val images: List<String>
)
