package com.daltalix.kmp.mod_global_search.ui

import com.daltalix.kmp.mod_global_search.domain.model.VideoUiModel

/**
 * Same as the first content type, for the second list: always null.
 */
class AllResultViewSecondContentType(
    private val items: List<VideoUiModel>,
) : Function1<Int, Any?> {
    // No content type; the item is still looked up so the index is checked.
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
