/*
 * Maps a grid index to its section's key through the supplied key function.
 */
package com.daltalix.fhrinstruments.refresh.main.home.view

internal class HomeSectionKeyLookup(
    private val key: (HomeSection) -> Any,
    private val items: List<HomeSection>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
