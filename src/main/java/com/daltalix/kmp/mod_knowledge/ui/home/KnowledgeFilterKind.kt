/*
 * Names the four kinds of tag a knowledge filter can hold.
 */
package com.daltalix.kmp.mod_knowledge.ui.home

/**
 * 知识库筛选标签类型。
 */
internal enum class KnowledgeFilterKind {
    COURSE_SUBCATEGORY,
    FILTER_LABEL,
    SPORT,
    PREGNANCY_STAGE,
}
