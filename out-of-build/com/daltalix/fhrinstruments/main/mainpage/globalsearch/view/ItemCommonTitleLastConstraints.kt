/*
 * Anchors an element to the parent's top-start corner. Its width wraps its own content instead of
 * being stretched by constraints, so it keeps its natural size.
 */
package com.daltalix.fhrinstruments.main.mainpage.globalsearch.view

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

internal object ItemCommonTitleLastConstraints : (ConstrainScope) ->  Unit{
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            start.linkTo(parent.start)
            top.linkTo(parent.top)

            width = Dimension.wrapContent
        }
    }

}
