/*
 * Renders the tool row at a given index by casting its list entry, then adds 12 dp of spacing
 * below it.
 */
package com.daltalix.kmp.mod_global_search.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.daltalix.kmp.mod_global_search.domain.model.ToolUiModel

internal class ToolsItemContent(
    private val items: List<Any>
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, i: Int) {
        // Throws ClassCastException if the entry at i is not a ToolUiModel.
        ToolsItemView(items[i] as ToolUiModel)
        Spacer(Modifier.height(12.dp))
    }
}
