package com.daltalix.kmp.ai.ui.dialog

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * Holds a lambda with no captured state in an object, so every use shares one instance instead of
 * allocating a new one per composition.
 */
// Named without the "$" of the Compose compiler's own singleton holder for AgentSourceDialogKt, so the two classes do not clash.
internal object ComposableSingletonsAgentSourceDialogKt {

    // Label of the button that opens the original source text
    internal val `lambda$1175224944`: @Composable RowScope.() -> Unit = {
        Text(
            "\u67e5\u770b\u539f\u6587",
            color = Color.White,
            fontSize = 15.sp,
            fontWeight = FontWeight.Bold
        )
    }
}
