package com.daltalix.fhrinstruments.healthplan.check.compose.ui.screen

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/**
 * Places a row below [infoRow1], filling the width between the parent's start and end margins.
 */
class PregnantCheckSummaryDetailInfoRowConstraints(
    private val infoRow1: ConstrainedLayoutReference
): (ConstrainScope) -> Unit {
    override fun invoke(preInfoRow: ConstrainScope) {
        preInfoRow.run {
            start.linkTo(parent.start, margin = 44.dp)
            end.linkTo(parent.end, margin = 34.dp)
            top.linkTo(infoRow1.bottom, margin = 14.dp)
            // Without fillToConstraints the row would wrap its content and sit centered between
            // the 44dp and 34dp links instead of stretching across them.
            width = Dimension.fillToConstraints
        }
    }
}
