/*
 * Acts as a constrainAs block that drops an item 10dp below infoBox1's bottom edge.
 */
package com.daltalix.fhrinstruments.healthplan.check.compose.ui.screen

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * infoBox1 must be a reference from the same ConstraintLayout as the item being placed.
 */
private class PregnantCheckSummaryDetailBelowInfoBoxConstraints(
    private val infoBox1: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(item: ConstrainScope) {
        item.apply {
            // Only a vertical constraint is set, so horizontal placement is left to the layout's
            // default.
            top.linkTo(infoBox1.bottom, margin = 10.dp)
        }
    }
}
