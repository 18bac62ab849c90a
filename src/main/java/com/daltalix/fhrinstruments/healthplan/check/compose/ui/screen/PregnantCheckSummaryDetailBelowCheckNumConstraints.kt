/*
 * Acts as a constrainAs block that stacks an item directly under checkNumText.
 */
package com.daltalix.fhrinstruments.healthplan.check.compose.ui.screen

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * Holds only the reference it anchors to; each invoke applies the same two links to whatever scope
 * it is given.
 */
private class PregnantCheckSummaryDetailBelowCheckNumConstraints(private val checkNumText: ConstrainedLayoutReference) : (
    ConstrainScope
) -> Unit {
    override fun invoke(item: ConstrainScope) {
        item.apply {
            // Stacked 5dp below checkNumText and left-aligned with it, so it tracks that text's
            // position and height.
            start.linkTo(checkNumText.start)
            top.linkTo(checkNumText.bottom, margin = 5.dp)
        }
    }
}
