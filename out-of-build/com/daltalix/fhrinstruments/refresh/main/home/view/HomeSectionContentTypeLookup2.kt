package com.daltalix.fhrinstruments.refresh.main.home.view

/**
 * Every index reports a null content type; out-of-range indexes throw.
 */
internal class MoreFunctionContentTypeLookup(
    private val items: List<HomeSection>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // Default content type: no type, only the index bounds are checked
        items[index]
        return null
    }
}
