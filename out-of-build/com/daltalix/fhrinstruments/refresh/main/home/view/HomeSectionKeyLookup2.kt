/*
 * Same index-to-key mapping as HomeSectionKeyLookup, and an out-of-range index throws.
 */
package com.daltalix.fhrinstruments.refresh.main.home.view

internal class MoreFunctionKeyLookup(
    private val key: (HomeSection) -> Any,
    private val items: List<HomeSection>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
