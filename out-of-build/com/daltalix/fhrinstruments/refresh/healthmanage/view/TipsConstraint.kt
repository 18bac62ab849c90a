/*
 * Places an element to the start side of tipsText, 4dp before its start edge, and centers it
 * vertically on tipsText.
 */
package com.daltalix.fhrinstruments.refresh.healthmanage.view

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class TipsConstraint(
    private val tipsText: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            centerVerticallyTo(tipsText)
            // Linking this element's end to the tips text's start puts it just before the tips, in
            // the same row.
            end.linkTo(tipsText.start, margin = 4.dp)
        }
    }
}
