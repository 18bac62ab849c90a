package com.daltalix.postpartum.home

private class ItemsIndexedContentType(
    private val items: List<Any>
) : (Int) -> Any? {
    // Items share a single content type; only the index is checked.
    override fun invoke(index: Int): Any? {
        // Read only so an out-of-range index still throws.
        items[index]
        return null
    }
}
