/*
 * Model of one top navigation tab, holding its KnowledgeEnum, code, name, sub-tab list and data
 * count.
 */
package com.daltalix.fhrinstruments.refresh.main.knowledge.model.uibean

import com.daltalix.fhrinstruments.refresh.main.knowledge.model.KnowledgeEnum

/**
 * UI：顶部导航UI实体
 */

data class KnowledgeMainTabUiBean(
        val enum: KnowledgeEnum,
        val code: String,
        val name: String,
        val subTabList: List<SubTabUiBean>,
        val dataCount: Int) {

    /**
     * isSelect is a var that starts false, so a sub-tab's selection can change in place without
     * copying the bean.
     */
    data class SubTabUiBean(
            val id: String,
            val name: String,
            var isSelect: Boolean = false)
}
