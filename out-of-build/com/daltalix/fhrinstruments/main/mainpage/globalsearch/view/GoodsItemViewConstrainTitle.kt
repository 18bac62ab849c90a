/*
 * Constraint block that places an element to the right of iconImage and below titleText.
 */
package com.daltalix.fhrinstruments.main.mainpage.globalsearch.view

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class GoodsItemViewConstrainTitle(
    private val iconImage: ConstrainedLayoutReference,
    private val titleText: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.run {
            // The gaps are 17 dp after the icon's end and 10 dp below the title's bottom.
            start.linkTo(iconImage.end, 17.dp)
            top.linkTo(titleText.bottom, 10.dp)
        }
    }

}
