/*
 * Holds a view model and a video item, so a no-argument click passes that item to
 * onVideoResultItemClick.
 */
package com.daltalix.kmp.mod_global_search.ui

import com.daltalix.kmp.mod_global_search.domain.model.VideoUiModel

internal class VideoResultClick(private val viewModel: GlobalSearchViewModel, private val item: VideoUiModel) :
    Function0<Unit> {
    override fun invoke() {
        viewModel.onVideoResultItemClick(item)
    }
}
