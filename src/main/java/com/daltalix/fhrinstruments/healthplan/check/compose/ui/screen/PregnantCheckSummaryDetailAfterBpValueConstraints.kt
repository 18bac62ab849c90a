/*
 * Acts as a constrainAs block that places an item 10dp after bpValueText's end and takes its
 * vertical position from bpTitleText.
 */
package com.daltalix.fhrinstruments.healthplan.check.compose.ui.screen

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class PregnantCheckSummaryDetailAfterBpValueConstraints(
    private val bpValueText: ConstrainedLayoutReference,
    private val bpTitleText: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(item: ConstrainScope) {
        item.apply {
            // Start follows bpValueText's end, so a wider value text pushes this item further
            // along.
            start.linkTo(bpValueText.end, margin = 10.dp)
            // Top follows bpTitleText rather than bpValueText, so changes in bpValueText's height
            // never move this item vertically.
            top.linkTo(bpTitleText.bottom, margin = 5.dp)
        }
    }

}
