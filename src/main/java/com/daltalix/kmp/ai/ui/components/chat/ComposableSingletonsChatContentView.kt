/*
 * Holds the chat list's bottom spacer as one composable lambda in an object, so every use shares a
 * single instance instead of allocating a new lambda.
 */
package com.daltalix.kmp.ai.ui.components.chat

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object ComposableSingletonsChatContentViewKt {
    // Fixed 50dp spacer item of the chat list
    val bottomSpacerItem: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(50.dp))
    }
}
