package com.daltalix.fhrinstruments.refresh.main.home.view

/**
 * Every section reports the same null content type, whatever its kind.
 */
internal class HomeSectionContentTypeLookup(
    private val items: List<HomeSection>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // Default content type: no type, only the index bounds are checked
        items[index]
        return null
    }
}
