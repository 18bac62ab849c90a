/*
 * Renders one row of the second video list inside a lazy list. It reads the row's video by index,
 * pairs it with a remembered click action, draws it with VideoItemView and then adds a 12 dp gap
 * below it.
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

class AllResultViewSecondVideoItem(
    private val items: List<VideoUiModel>,
    private val viewModel: GlobalSearchViewModel,
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        val uiModel = items[index]
        // Keyed on view model and item like the first list, but it builds
        // SecondVideoListClickAction instead of FirstVideoListClickAction.
        val onVideoClick =
            remember(
                viewModel,
                uiModel,
            ) {
                // This is rebuilt only when the view model or the item changes, so recompositions
                // reuse the same action instance.
                SecondVideoListClickAction(
                    viewModel,
                    uiModel,
                )
            }
        VideoItemView(uiModel, onVideoClick)
        Spacer(modifier = Modifier.height(12.dp))
    }
}
