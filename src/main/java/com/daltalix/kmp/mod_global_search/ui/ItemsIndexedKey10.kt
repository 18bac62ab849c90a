/*
 * Turns an index-and-item key function into an index-only key by reading items at that index.
 */
package com.daltalix.kmp.mod_global_search.ui

public class ItemsIndexedKey10(private val key: ((index: Int, item: Any?) -> Any), private val items: List<Any>) :
    (Int) -> Any {
    override fun invoke(index: Int): Any {
      return key(index, items[index])
    }
}
