/*
 * Singleton constraint block that places a composable 22dp in from the parent's start and 14dp
 * below its top.
 */
package com.daltalix.fhrinstruments.main.mainpage.globalsearch.view

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

/**
 * As an object, one shared instance serves every use, since it holds no per-item references.
 */
internal object StartTopConstraints: Function1<ConstrainScope, Unit> {
    override fun invoke(constrain: ConstrainScope) {
        with(constrain) {
            start.linkTo(
                anchor = parent.start,
                margin = 22.dp
            )

            top.linkTo(
                anchor = parent.top,
                margin = 14.dp
            )
        }
    }
}
