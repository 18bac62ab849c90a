/*
 * Maps each tooltip direction to a scale pivot on the edge opposite the named side, centred along
 * it; for example, Top gives (0.5, 1), the bottom centre.
 */
package io.github.jalrerix.showcasecompose.tooltip

import androidx.compose.ui.graphics.TransformOrigin

internal fun transformOriginFor(direction: TooltipDirection): TransformOrigin =
  when (direction) {
    TooltipDirection.Top -> TransformOrigin(0.5f, 1f)
    TooltipDirection.Bottom -> TransformOrigin(0.5f, 0f)
    TooltipDirection.Start -> TransformOrigin(1f, 0.5f)
    TooltipDirection.End -> TransformOrigin(0f, 0.5f)
  }
