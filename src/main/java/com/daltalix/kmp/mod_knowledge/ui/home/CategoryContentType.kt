/*
 * Maps a category index to a lazy-list content type, returning null for every valid index.
 */
package com.daltalix.kmp.mod_knowledge.ui.home

import com.daltalix.kmp.mod_knowledge.bean.KnowledgeCategory

private class CategoryContentType(
    private val categories: List<KnowledgeCategory>
) : (Int) -> Any? {
    // 只取出元素，不区分内容类型。
    override fun invoke(index: Int): Any? {
        categories[index]
        return null
    }
}
