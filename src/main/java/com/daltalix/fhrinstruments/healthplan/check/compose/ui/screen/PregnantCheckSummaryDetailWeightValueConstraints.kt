/*
 * Acts as a constrainAs block that sets an item under weightTitleText.
 */
package com.daltalix.fhrinstruments.healthplan.check.compose.ui.screen

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class PregnantCheckSummaryDetailWeightValueConstraints(
    private val weightTitleText: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(item: ConstrainScope) {
        item.apply {
            // Left-aligned under weightTitleText with a 6dp gap, so it moves whenever that title
            // moves.
            start.linkTo(weightTitleText.start)
            // With no end link the width wraps, so a long value can run past the end of the title.
            top.linkTo(weightTitleText.bottom, margin = 6.dp)
        }
    }
}
