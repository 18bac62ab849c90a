/*
 * Holds one image row entry: an image string and its preview URL.
 */
package com.daltalix.kmp.mod_health.ui.check_plan.widget

internal data class CheckPlanImageRowState(
    val image: String,
    val previewUrl: String
)
