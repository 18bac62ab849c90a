/*
 * Keeps one shared composable lambda that adds a 60dp spacer as a lazy list item, so callers reuse
 * a single instance.
 */
package com.daltalix.kmp.ai.home

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object ComposableSingletonsAiHomeScreen {
    internal val lambda_583922788: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(60.dp))
    }
}
