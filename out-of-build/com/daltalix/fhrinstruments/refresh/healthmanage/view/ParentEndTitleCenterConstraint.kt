/*
 * Places an element 14dp in from the parent's end and lines up its vertical center with the given
 * title reference.
 */
package com.daltalix.fhrinstruments.refresh.healthmanage.view

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

//靠右，与标题垂直居中
private class ParentEndTitleCenterConstraint(
    private val titleText: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            // The margin is measured from the parent's end edge, so this element sits in the same
            // row as the title.
            end.linkTo(parent.end, margin = 14.dp)
            centerVerticallyTo(titleText)
        }
    }

}
