package com.daltalix.fhrinstruments.main.mainpage.globalsearch.view

internal class IndexedItemContentType11(
    private val items: List<Any?>
) : (Int) -> Any? {
    /**
     * An index outside items still throws, because the read happens first.
     */
    override fun invoke(
        index: Int
    ): Any? {
        // No content type; the item is only read, not used
        items.get(index)
        return null
    }
}
