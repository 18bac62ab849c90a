/*
 * A stateless object used as a constrainAs block to pin an item near the parent's top-start
 * corner.
 */
package com.daltalix.fhrinstruments.healthplan.check.compose.ui.screen

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

private object PregnantCheckSummaryDetailTopStartConstraints : (ConstrainScope) -> Unit {
    /**
     * No end or bottom links are set, so the item keeps its own measured size.
     */
    override fun invoke(item: ConstrainScope) {
        item.apply {
            // Fixed offset from the parent's top-start corner: 45dp in, 32dp down.
            start.linkTo(parent.start, margin = 45.dp)
            top.linkTo(parent.top, margin = 32.dp)
        }
    }
}
