package com.daltalix.kmp.mod_global_search.ui

/**
 * All tool rows share a null content type; bad indices still throw.
 */
internal class ToolsItemType(
    private val items: List<Any>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // No content type is given; the lookup only checks the index
        items[index]
        return null
    }
}
