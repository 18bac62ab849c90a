package com.daltalix.kmp.mod_global_search.ui

/**
 * Video rows share a null content type; out-of-range indices still throw.
 */
internal class VideoItemType(
    private val items: List<Any>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // No content type is given; the lookup only checks the index
        items[index]
        return null
    }
}
