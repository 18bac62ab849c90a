package com.daltalix.kmp.mod_knowledge.ui.home

import com.daltalix.kmp.mod_knowledge.bean.KnowledgeCategory

/**
 * 知识库页面的分类区域状态。
 *
 * 管理分类数据的加载、错误状态以及用户当前选中的分类索引。
 *
 * @param isLoading 是否正在加载分类列表
 * @param categories 分类列表数据
 * @param selectedIndex 当前选中的分类索引，默认为0
 * @param errorMessage 加载失败时的错误信息
 */
data class KnowledgeCategoryUiState(
    val isLoading: Boolean = false,
    val categories: List<KnowledgeCategory> = emptyList(),
    val selectedIndex: Int = 0,
    val errorMessage: String? = null,
) {
    /**
     * 获取当前选中的分类对象。
     *
     * @return 当前选中的分类，如果索引无效或列表为空则返回null
     */
    val selectedCategory: KnowledgeCategory?
        get() = categories.getOrNull(selectedIndex)
}
