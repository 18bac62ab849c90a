/*
 * Acts as a constrainAs block that places an item 10dp past weightValueText's end and 5dp below
 * weightTitleText's bottom.
 */
package com.daltalix.fhrinstruments.healthplan.check.compose.ui.screen

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class PregnantCheckSummaryDetailAfterWeightValueConstraints(
    private val weightValueText: ConstrainedLayoutReference,
    private val weightTitleText: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(item: ConstrainScope) {
        item.apply {
            // A longer weight value widens weightValueText and shifts this item along by the same
            // amount.
            start.linkTo(weightValueText.end, margin = 10.dp)
            // Horizontal position follows weightValueText's end, vertical follows weightTitleText,
            // so both must belong to the same ConstraintLayout.
            top.linkTo(weightTitleText.bottom, margin = 5.dp)
        }
    }
}
