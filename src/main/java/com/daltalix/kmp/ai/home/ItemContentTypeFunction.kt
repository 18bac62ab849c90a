package com.daltalix.kmp.ai.home

// Maps a list index to the content type of the item at that index.
class ItemContentTypeFunction(
    private val contentType: (Any) -> Any?,
    private val items: List<Any>,
) : (Int) -> Any? {
    /**
     * An index outside items throws, and contentType may return null.
     */
    override fun invoke(index: Int): Any? = contentType(items[index])
}
