/*
 * Acts as a constrainAs block that hangs an item under bpTitleText.
 */
package com.daltalix.fhrinstruments.healthplan.check.compose.ui.screen

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class PregnantCheckSummaryDetailBpValueConstraints(
    private val bpTitleText: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(item: ConstrainScope) {
        item.apply {
            // Aligned to bpTitleText's start and placed 6dp below it; with no end constraint the
            // width wraps.
            start.linkTo(bpTitleText.start)
            // The 6dp gap is measured from bpTitleText's bottom, so a title that wraps to two
            // lines moves this item down.
            top.linkTo(bpTitleText.bottom, margin = 6.dp)
        }
    }
}
