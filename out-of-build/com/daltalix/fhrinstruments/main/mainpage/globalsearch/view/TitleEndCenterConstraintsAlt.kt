/*
 * Same layout as TitleEndCenterConstraints, except the end margin is 17dp instead of 20dp.
 */
package com.daltalix.fhrinstruments.main.mainpage.globalsearch.view

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class TitleEndCenterConstraintsAlt  (private val titleText: ConstrainedLayoutReference) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrain: ConstrainScope) {
        with(constrain) {
            end.linkTo(
                anchor = parent.end,
                margin = 17.dp,
            )
            // The vertical position tracks titleText by centring between its top and bottom.
            centerVerticallyTo(titleText)
        }
    }
}
