/*
 * Turns a per-expert key function into an index-based key lookup over the experts list.
 */
package com.daltalix.kmp.mod_knowledge.ui.home

import com.daltalix.kmp.mod_knowledge.bean.KnowledgeCourseItem

private class ExpertKey(
    private val key: (KnowledgeCourseItem) -> Any,
    private val experts: List<KnowledgeCourseItem>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(experts[index])
}
