/*
 * Renders one video search result row inside a lazy list, pairing the item at the given index with
 * a click handler bound to the view model, then adding spacing below.
 */
package com.daltalix.kmp.mod_global_search.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.daltalix.kmp.mod_global_search.domain.model.VideoUiModel

class VideoItemsContent(
    private val items: List<VideoUiModel>,
    private val viewModel: GlobalSearchViewModel,
) {
    @Composable
    fun LazyItemScope.invoke(index: Int) {
        val item = items[index]
        // Keyed on view model and item, so the handler instance is reused across recompositions
        // until either changes.
        val onAction = remember(viewModel, item) {
            VideoResultClick(viewModel, item)
        }
        VideoItemView(
            item,
            onAction
        )
        Spacer(modifier = Modifier.height(12.dp))
    }
}
