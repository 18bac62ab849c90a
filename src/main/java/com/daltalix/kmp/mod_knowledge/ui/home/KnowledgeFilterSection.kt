package com.daltalix.kmp.mod_knowledge.ui.home

import com.daltalix.kmp.mod_knowledge.bean.KnowledgeCourseFilterItem

/** 筛选项及其所属的筛选类别。 */
internal data class KnowledgeFilterSection(
    val item: KnowledgeCourseFilterItem,
    val kind: KnowledgeFilterKind,
)
