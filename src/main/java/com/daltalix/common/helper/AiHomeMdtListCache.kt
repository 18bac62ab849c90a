/*
 * Keeps the last saved MDT list in memory for the life of the process; nothing persists it. Saving
 * null stores an empty list, so get never returns null.
 */
package com.daltalix.common.helper

import com.daltalix.common.bean.ai.MDTListData

/**
 * AI Home 页 MDT 列表进程内缓存。
 */
object AiHomeMdtListCache {
    private var mdtList: List<MDTListData> = emptyList()

    fun save(list: List<MDTListData>?) {
        mdtList = list ?: emptyList()
    }

    fun get(): List<MDTListData> = mdtList

    fun isEmpty(): Boolean = mdtList.isEmpty()

    fun clear() {
        mdtList = emptyList()
    }
}
