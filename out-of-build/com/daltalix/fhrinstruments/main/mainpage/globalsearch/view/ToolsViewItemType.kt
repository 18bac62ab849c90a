package com.daltalix.fhrinstruments.main.mainpage.globalsearch.view

public class ToolsViewItemType(private val items: List<Any?>): (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // Items carry no content type; the entry is still looked up.
        items[index]
        // Always null, though an out-of-range index still throws first.
        return null
    }
}
