/*
 * Spans an element across exactly text1's width and puts its bottom 3dp below text1's bottom.
 * Width uses fillToConstraints, so it follows text1's start and end.
 */
package com.daltalix.fhrinstruments.main.mainpage.globalsearch.view

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class ItemCommonTitleFirstConstraints(private val text1: ConstrainedLayoutReference) : (ConstrainScope) ->  Unit{
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            start.linkTo(text1.start)
            end.linkTo(text1.end)
            bottom.linkTo(text1.bottom, (-3).dp)

            width = Dimension.fillToConstraints
        }
    }

}
