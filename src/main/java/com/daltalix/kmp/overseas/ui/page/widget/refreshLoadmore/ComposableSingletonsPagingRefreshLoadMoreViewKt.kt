/*
 * Keeps one shared composable lambda that renders EmptyStateView, for reuse as empty-state
 * content.
 */
package com.daltalix.kmp.overseas.ui.page.widget.refreshLoadmore

import androidx.compose.runtime.Composable
import com.daltalix.kmp.overseas.ui.page.widget.empty.EmptyStateView

internal val emptyStateLambda: @Composable (() -> Unit) =
    @Composable {
        EmptyStateView()
    }
