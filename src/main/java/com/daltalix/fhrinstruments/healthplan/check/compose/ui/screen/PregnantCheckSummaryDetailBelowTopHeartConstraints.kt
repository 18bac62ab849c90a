/*
 * Acts as a constrainAs block that puts an item 11dp below topHeartImage.
 */
package com.daltalix.fhrinstruments.healthplan.check.compose.ui.screen

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class PregnantCheckSummaryDetailBelowTopHeartConstraints(private val topHeartImage: ConstrainedLayoutReference) : (
    ConstrainScope
) -> Unit {
    /**
     * Each call applies the same single link, so a taller topHeartImage pushes this item down.
     */
    override fun invoke(item: ConstrainScope) {
        item.apply {
            // Only vertical: 11dp below topHeartImage's bottom, with no horizontal anchor set
            // here.
            top.linkTo(topHeartImage.bottom, margin = 11.dp)
        }
    }
}
