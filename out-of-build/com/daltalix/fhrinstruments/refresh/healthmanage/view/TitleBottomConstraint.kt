/*
 * Places an element 10dp below the bottom of the given title reference and sets only its top edge.
 */
package com.daltalix.fhrinstruments.refresh.healthmanage.view

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class TitleBottomConstraint(
    private val titleText: ConstrainedLayoutReference
) :
    (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            top.linkTo(titleText.bottom, margin = 10.dp)
        }
    }

}
