package com.daltalix.kmp.mod_global_search.ui

/**
 * Null content type for every row; indices out of range still throw.
 */
internal class VideoItemTypeAlt(
    private val items: List<Any>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // No content type is given; the lookup only checks the index
        items[index]
        return null
    }
}
