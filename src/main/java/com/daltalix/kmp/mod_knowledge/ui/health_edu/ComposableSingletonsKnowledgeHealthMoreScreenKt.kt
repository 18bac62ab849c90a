/*
 * Holds one shared composable lambda that draws fixed white 14sp text in a RowScope, suited to a
 * button's content slot.
 */
package com.daltalix.kmp.mod_knowledge.ui.health_edu

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

internal object ComposableSingletonsKnowledgeHealthMoreScreenKt {
    val retryButtonLambda: @Composable RowScope.() -> Unit = {
        androidx.compose.material3.Text(
            text = "\u91CD\u8BD5",
            color = androidx.compose.ui.graphics.Color.White,
            fontSize = 14.sp
        )
    }
}
