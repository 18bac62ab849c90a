package com.daltalix.kmp.ai.home

/**
 * Every title row reports the same null content type.
 */
private class AiHomeTitleItemType(
    private val items: List<String>
) : (Int) -> Any? {
    override operator fun invoke(index: Int): Any? {
        // No content type is used; the item is only looked up.
        items[index]
        return null
    }
}
