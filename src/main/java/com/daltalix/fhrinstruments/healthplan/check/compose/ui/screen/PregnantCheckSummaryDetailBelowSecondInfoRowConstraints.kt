/*
 * Acts as a constrainAs block that fits an item inside infoBox1's horizontal insets and places it
 * 15dp below infoRow2.
 */
package com.daltalix.fhrinstruments.healthplan.check.compose.ui.screen

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

private class PregnantCheckSummaryDetailBelowSecondInfoRowConstraints(
    private val infoBox1: ConstrainedLayoutReference,
    private val infoRow2: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(item: ConstrainScope) {
        item.apply {
            // If infoBox1 is 300dp wide, the item gets 300 − 31 − 23 = 246dp.
            start.linkTo(infoBox1.start, margin = 31.dp)
            end.linkTo(infoBox1.end, margin = 23.dp)
            // The vertical anchor is infoRow2, not infoBox1, so the item follows that row's
            // height.
            top.linkTo(infoRow2.bottom, margin = 15.dp)
            // Width spans infoBox1 from start+31dp to end−23dp; without fillToConstraints it would
            // wrap and centre between them.
            width = Dimension.fillToConstraints
        }
    }
}
