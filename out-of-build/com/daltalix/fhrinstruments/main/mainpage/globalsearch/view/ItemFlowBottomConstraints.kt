/*
 * Constraint block that pins a composable's bottom to another reference's bottom and its end near
 * the parent's end.
 */
package com.daltalix.fhrinstruments.main.mainpage.globalsearch.view

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ItemFlowBottomConstraints (private val itemFlow: ConstrainedLayoutReference) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrain: ConstrainScope) {
        with(constrain) {
            // A 2.5dp margin lifts this bottom edge just above itemFlow's bottom edge.
            bottom.linkTo(
                anchor = itemFlow.bottom,
                margin = 2.5.dp
            )

            end.linkTo(
                anchor = parent.end,
                margin = 38.dp
            )
        }
    }
}
