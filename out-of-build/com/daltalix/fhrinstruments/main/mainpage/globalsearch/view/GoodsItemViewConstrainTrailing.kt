/*
 * Constraint block for an element that starts 17 dp after iconImage's end, ends at the parent's
 * end and sits 6 dp below the parent's top.
 */
package com.daltalix.fhrinstruments.main.mainpage.globalsearch.view

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class GoodsItemViewConstrainTrailing(private val iconImage: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.run {
            start.linkTo(iconImage.end, 17.dp)
            end.linkTo(parent.end)
            top.linkTo(parent.top, 6.dp)
            // The width stretches across the whole span between the start and end anchors.
            width = Dimension.fillToConstraints
        }
    }

}
