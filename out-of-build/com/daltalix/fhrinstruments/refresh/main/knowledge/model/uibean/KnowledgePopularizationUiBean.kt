/*
 * Popular-science section model, a KnowledgeViewUiBean subtype that holds an id, a title and a
 * list of item entries.
 */
package com.daltalix.fhrinstruments.refresh.main.knowledge.model.uibean

/**
 * UI：科普知识UI实体
 */

data class KnowledgePopularizationUiBean(
        val id: String,
        val title: String,
        val items: List<ItemBean> // 条目
) : KnowledgeViewUiBean() {

    /**
     * One entry in items; every field is a val, so changing an entry means making a new one with
     * copy().
     */
    data class ItemBean(
            val id: String,
            val title: String,
            val imageUrl: String,
            val tag: String,
            val date: String,
            val isNew: Boolean)
}
