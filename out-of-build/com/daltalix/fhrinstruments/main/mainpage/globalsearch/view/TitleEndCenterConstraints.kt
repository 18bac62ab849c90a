/*
 * Constraint block that aligns a composable 20dp from the parent's end and centres it vertically
 * on the title reference.
 */
package com.daltalix.fhrinstruments.main.mainpage.globalsearch.view

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class TitleEndCenterConstraints (private val titleText: ConstrainedLayoutReference) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrain: ConstrainScope) {
        with(constrain) {
            end.linkTo(
                anchor = parent.end,
                margin = 20.dp,
            )
            // This links both the top and the bottom to titleText, so the composable follows the
            // title vertically.
            centerVerticallyTo(titleText)
        }
    }
}
