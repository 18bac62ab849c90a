/*
 * A reusable click handler with no arguments that sends its fixed video item to the view model's
 * video result click handler.
 */
package com.daltalix.kmp.mod_global_search.ui

import com.daltalix.kmp.mod_global_search.domain.model.VideoUiModel

// 委托类
internal class FirstVideoListClickAction(
    private val viewModel: GlobalSearchViewModel,
    private val itemData: VideoUiModel
) : () -> Unit {
    /**
     * Each click passes the same captured item to the view model.
     */
    override fun invoke() {
        viewModel.onVideoResultItemClick(itemData)
    }
}
