package com.daltalix.devicelib

/**
 * Reads the item at the given index and always yields null.
 */
class ItemsIndexedFunction<T>(private val items: List<T>) : (Int) -> Any? {

    override fun invoke(index: Int): Any? {
        // Throws IndexOutOfBoundsException unless index is in 0 until items.size.
        items[index]
        return null
    }
}
