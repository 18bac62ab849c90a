/*
 * A stateless object used as a constrainAs block, so one shared instance serves every use.
 */
package com.daltalix.fhrinstruments.healthplan.check.compose.ui.screen

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

private object PregnantCheckSummaryDetailTopEndConstraints : (ConstrainScope) -> Unit {
    override fun invoke(item: ConstrainScope) {
        item.apply {
            // Pinned to the parent's top-end corner, 37dp in from the end edge.
            end.linkTo(parent.end, margin = 37.dp)
            // There is no top margin, so the item sits flush with the parent's top.
            top.linkTo(parent.top)
        }
    }
}
