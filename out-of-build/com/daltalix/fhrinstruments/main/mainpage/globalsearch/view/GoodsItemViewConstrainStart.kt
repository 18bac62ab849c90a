/*
 * Constraint block that pins an element's start and top to the parent's, placing it in the
 * top-left corner.
 */
package com.daltalix.fhrinstruments.main.mainpage.globalsearch.view

import androidx.constraintlayout.compose.ConstrainScope

internal object GoodsItemViewConstrainStart : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.run {
            start.linkTo(parent.start)
            top.linkTo(parent.top)
        }
    }

}
