package com.daltalix.fhrinstruments.refresh.main.knowledge.model.uibean

/**
 * UI：课堂教学UI实体
 */

data class KnowledgeTeachingUiBean(
        val id: String,
        val imageUrl: String,
        val title: String, // 标题
        val subTitle: String,
        val desc: String,
        val duration: Long,
        var isLock: Boolean = false) : KnowledgeViewUiBean()
