/*
 * Acts as a constrainAs block that puts an item 49dp in from the parent's start and 14dp below
 * line.
 */
package com.daltalix.fhrinstruments.healthplan.check.compose.ui.screen

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class PregnantCheckSummaryDetailWeightTitleConstraints(
    private val line: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    /**
     * With no end link, the item wraps its content width.
     */
    override fun invoke(item: ConstrainScope) {
        item.apply {
            // Start comes from the parent, not line, so only the vertical position follows line.
            start.linkTo(parent.start, margin = 49.dp)
            top.linkTo(line.bottom, margin = 14.dp)
        }
    }
}
