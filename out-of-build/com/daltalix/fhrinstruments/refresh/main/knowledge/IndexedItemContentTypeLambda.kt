/*
 * Supplies a lazy-list content type per index, and every index yields null.
 */
package com.daltalix.fhrinstruments.refresh.main.knowledge

internal class IndexedItemContentTypeLambda(
    private val items: List<*>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        val item = items[index]
        return null // 未指定内容类型
    }
}
