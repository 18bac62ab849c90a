/*
 * Acts as a constrainAs block that spans an item across the parent and starts it inside infoBox1.
 */
package com.daltalix.fhrinstruments.healthplan.check.compose.ui.screen

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

private class PregnantCheckSummaryDetailFirstInfoRowConstraints(
    private val infoBox1: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(item: ConstrainScope) {
        item.apply {
            // The horizontal insets come from the parent rather than infoBox1, so a 360dp-wide
            // parent gives an item 360 − 44 − 34 = 282dp wide.
            start.linkTo(parent.start, margin = 44.dp)
            end.linkTo(parent.end, margin = 34.dp)
            // Top links to infoBox1's top, not its bottom, so it sits 27dp down inside the box's
            // area instead of below it.
            top.linkTo(infoBox1.top, margin = 27.dp)
            width = Dimension.fillToConstraints
        }
    }
}
