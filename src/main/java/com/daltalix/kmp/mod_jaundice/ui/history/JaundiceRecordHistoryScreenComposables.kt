/*
 * Holds composable lambdas as shared values, so each call site passes the same instance instead of
 * making a new lambda every time.
 */
package com.daltalix.kmp.mod_jaundice.ui.history

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * 历史记录页复用的 `@Composable` lambda：空内容与列表间距。
 */
internal object JaundiceRecordHistoryScreenComposables {
    /**
     * Draws nothing, so it can fill a composable slot that must stay blank.
     */
    internal val emptyContent:
        @Composable
        () -> Unit =
        @Composable {
        }
    /**
     * The LazyItemScope receiver lets this gap be passed straight in as item content of a lazy
     * list.
     */
    internal val spacer4Dp:
        @Composable
        LazyItemScope.() -> Unit =
        @Composable {
            Spacer(Modifier.height(4.dp))
        }
    internal val spacer24Dp:
        @Composable
        LazyItemScope.() -> Unit =
        @Composable {
            Spacer(Modifier.height(24.dp))
        }
}
