/*
 * Constraint block that pins an element's start and top edges to those of iconImage, so the
 * element sits over the icon's top-left corner.
 */
package com.daltalix.fhrinstruments.main.mainpage.globalsearch.view

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class GoodsItemViewConstrainIcon(private val iconImage: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.run {
            start.linkTo(iconImage.start)
            top.linkTo(iconImage.top)
        }
    }
}
