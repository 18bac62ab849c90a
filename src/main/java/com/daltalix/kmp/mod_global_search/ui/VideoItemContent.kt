/*
 * Renders the video row at a given index, sends its clicks to the view model, and adds 12 dp of
 * spacing below it.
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

internal class VideoItemContent(
    private val items: List<Any>,
    private val viewModel: GlobalSearchViewModel
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, i: Int) {
        val item = items[i] as VideoUiModel
        // Keyed on both the view model and the item, so the click object is rebuilt only when
        // either changes and stays the same across recompositions.
        val videoClick = remember(viewModel, item) {
            VideoResultClick(viewModel, item)
        }
        VideoItemView(item, videoClick)
        Spacer(Modifier.height(12.dp))
    }
}
