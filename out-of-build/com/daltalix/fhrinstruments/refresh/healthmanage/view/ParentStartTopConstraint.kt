/*
 * Anchors an element to the parent's top-start corner with a 14dp start inset and a 10dp top
 * inset.
 */
package com.daltalix.fhrinstruments.refresh.healthmanage.view

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

object ParentStartTopConstraint : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            start.linkTo(parent.start, margin = 14.dp)
            top.linkTo(parent.top, margin = 10.dp)
        }
    }

}
