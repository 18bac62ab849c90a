/*
 * Turns a key function that takes an index and a video into one that takes only an index; an index
 * outside the list throws.
 */
package com.daltalix.kmp.mod_global_search.ui

import com.daltalix.kmp.mod_global_search.domain.model.VideoUiModel

class AllResultViewKey(
    private val key: (Int, VideoUiModel) -> Any,
    private val items: List<VideoUiModel>,
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any = key(index, items[index])
}
