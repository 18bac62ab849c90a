/*
 * Constraint block that places a composable's top 5dp below the bottom edge of the given title
 * reference.
 */
package com.daltalix.fhrinstruments.main.mainpage.globalsearch.view

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class TitleBottomConstraint (private val titleText: ConstrainedLayoutReference) : Function1<ConstrainScope, Unit> {

    override fun invoke(constrain: ConstrainScope) {
        with(constrain) {
            // Only the top is linked, and horizontal placement is left unconstrained here.
            top.linkTo(
                anchor = titleText.bottom,
                margin = 5.dp
            )
        }
    }
}
