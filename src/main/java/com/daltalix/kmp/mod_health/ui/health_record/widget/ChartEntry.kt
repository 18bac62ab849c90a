/*
 * One chart point: a float value with an optional label.
 */
package com.daltalix.kmp.mod_health.ui.health_record.widget

internal data class ChartEntry(
    val value: Float,
    val label: String? = null,
)
