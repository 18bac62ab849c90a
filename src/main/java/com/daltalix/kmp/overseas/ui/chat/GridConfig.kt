package com.daltalix.kmp.overseas.ui.chat

/**
 * Configuration for grid layout calculation.
 */
internal data class GridConfig(
    val haveToco: Boolean,
    val viewWidth: Float,
    val minHorizontal: Float,
    val minVertical: Float,
    val paddingTop: Float,
    val startSpacerPx: Float,
)
