/*
 * Acts as a constrainAs block that places an item below line, with a start inset from infoBox1
 * chosen by the caller.
 */
package com.daltalix.fhrinstruments.healthplan.check.compose.ui.screen

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class PregnantCheckSummaryDetailBpTitleConstraints(
    private val infoBox1: ConstrainedLayoutReference,
    private val bpTitleTextStartPadding: Float,
    private val line: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(item: ConstrainScope) {
        item.apply {
            // The caller passes the start margin as a Float in dp, so 20f puts it 20dp from
            // infoBox1's start.
            start.linkTo(infoBox1.start, margin = bpTitleTextStartPadding.dp)
            // The vertical position comes from line, not infoBox1, so the item stays 14dp under
            // line's bottom whatever infoBox1's height.
            top.linkTo(line.bottom, margin = 14.dp)
        }
    }
}
