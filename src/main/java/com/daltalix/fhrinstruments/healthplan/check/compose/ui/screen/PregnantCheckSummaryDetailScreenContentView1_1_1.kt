package com.daltalix.fhrinstruments.healthplan.check.compose.ui.screen

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

private object PregnantCheckSummaryDetailScreenContentView1_1_1 : (ConstrainScope) -> Unit {
    override fun invoke(item: ConstrainScope) {
        item.apply {
            // Pinned to the parent's top-end corner, 37dp in from the end edge.
            end.linkTo(parent.end, margin = 37.dp)
            top.linkTo(parent.top)
        }
    }
}
