/*
 * Supplies the content type for an indexed list item, which is always null.
 */
package com.daltalix.kmp.mod_global_search.ui

public class ItemsIndexedContentType(private val items: List<Any>) :
    (Int) -> Any? {
    // 内容类型恒为 null，仅按下标取出条目
    override fun invoke(index: Int): Any? {
      // An out-of-range index still throws from the list access before null is returned.
      return items[index]?.let{ null }
    }
}
