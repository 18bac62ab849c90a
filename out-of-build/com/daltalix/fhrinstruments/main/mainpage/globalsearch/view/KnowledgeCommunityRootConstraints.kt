/*
 * Pins an element to the top-start corner of its parent and sets no size, so the element keeps its
 * own size.
 */
package com.daltalix.fhrinstruments.main.mainpage.globalsearch.view

import androidx.constraintlayout.compose.ConstrainScope

internal object KnowledgeCommunityRootConstraints : (ConstrainScope) ->  Unit{
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            start.linkTo(parent.start)
            top.linkTo(parent.top)
        }
    }

}
