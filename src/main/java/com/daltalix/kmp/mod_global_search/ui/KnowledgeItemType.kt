package com.daltalix.kmp.mod_global_search.ui

/**
 * Every row reports a null content type; invalid indices still throw.
 */
internal class KnowledgeItemType(
    private val items: List<Any>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // No content type is given; the lookup only checks the index
        items[index]
        return null
    }
}
