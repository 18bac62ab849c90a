package com.daltalix.fhrinstruments.main.mainpage.globalsearch.view

/**
 * Content type of each goods item: the item is looked up, no type is given.
 */
class GoodsItemGetter(private val items: List<Any>): (Int) -> Any? {
    /**
     * An out-of-range index throws here; any valid index still returns null.
     */
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }

}
