/*
 * Places an element 8dp under titleText and 17dp past the end of iconImage. Its width fills to its
 * constraints and runs to the parent's end, which gives it the same horizontal span as
 * KnowledgeCommunityIconConstraints.
 */
package com.daltalix.fhrinstruments.main.mainpage.globalsearch.view

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class KnowledgeCommunityTitleConstraints(private val iconImage: ConstrainedLayoutReference, private val titleText: ConstrainedLayoutReference) : (ConstrainScope) ->  Unit{
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            start.linkTo(iconImage.end, 17.dp)
            end.linkTo(parent.end)
            top.linkTo(titleText.bottom, 8.dp)

            width = Dimension.fillToConstraints
        }
    }

}
