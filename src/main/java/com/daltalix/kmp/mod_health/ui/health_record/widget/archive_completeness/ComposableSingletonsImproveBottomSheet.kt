/*
 * Defines reusable LazyItemScope spacer lambdas that can be passed as item content in a lazy list.
 */
package com.daltalix.kmp.mod_health.ui.health_record.widget.archive_completeness

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Emits a spacer 10dp high.
 */
val spacer10Item: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.height(10.dp))
}
/**
 * Same as spacer10Item but only 5dp high.
 */
val spacer5Item: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.height(5.dp))
}
