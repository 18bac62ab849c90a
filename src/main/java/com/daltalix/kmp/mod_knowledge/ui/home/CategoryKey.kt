/*
 * Adapts an (index, category) key function into an index-only lambda that can serve as a lazy-list
 * item key lookup.
 */
package com.daltalix.kmp.mod_knowledge.ui.home

import com.daltalix.kmp.mod_knowledge.bean.KnowledgeCategory

// 按下标取出分类，交给 key 生成列表项的 key。
private class CategoryKey(
    private val key: (Int, KnowledgeCategory) -> Any,
    private val categories: List<KnowledgeCategory>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(index, categories[index])
}
