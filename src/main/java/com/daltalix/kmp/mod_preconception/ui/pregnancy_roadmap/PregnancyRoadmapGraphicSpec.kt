/*
 * Pairs a road drawable and its pixel size with an ordered list of per-stage anchor positions.
 */
package com.daltalix.kmp.mod_preconception.ui.pregnancy_roadmap

import org.jetbrains.compose.resources.DrawableResource

internal data class PregnancyRoadmapGraphicSpec(
    val roadRes: DrawableResource,
    val roadWidthPx: Float,
    val roadHeightPx: Float,
    val stageAnchors: List<PregnancyRoadmapGraphicAnchor>
)
