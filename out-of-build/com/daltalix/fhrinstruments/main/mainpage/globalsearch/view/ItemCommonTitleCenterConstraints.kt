/*
 * Places an element right after the end of text1 and aligns its bottom with text1's bottom, so the
 * two sit side by side on one line.
 */
package com.daltalix.fhrinstruments.main.mainpage.globalsearch.view

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ItemCommonTitleCenterConstraints(private val text1: ConstrainedLayoutReference) : (ConstrainScope) ->  Unit{
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            start.linkTo(text1.end)
            bottom.linkTo(text1.bottom)
        }
    }

}
