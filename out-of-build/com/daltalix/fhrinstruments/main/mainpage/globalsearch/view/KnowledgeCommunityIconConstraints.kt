/*
 * Places an element 17dp after iconImage and 2dp below the parent's top. Because its width fills
 * to its start and end constraints, it stretches to the parent's end.
 */
package com.daltalix.fhrinstruments.main.mainpage.globalsearch.view

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class KnowledgeCommunityIconConstraints(private val iconImage: ConstrainedLayoutReference) : (ConstrainScope) ->  Unit{
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            start.linkTo(iconImage.end, 17.dp)
            end.linkTo(parent.end)
            top.linkTo(parent.top, 2.dp)

            width = Dimension.fillToConstraints
        }
    }

}
