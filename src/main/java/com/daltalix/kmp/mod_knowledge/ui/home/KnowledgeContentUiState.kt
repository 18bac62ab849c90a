package com.daltalix.kmp.mod_knowledge.ui.home

import com.daltalix.kmp.mod_knowledge.bean.KnowledgeCourseItem
import com.daltalix.kmp.mod_knowledge.bean.KnowledgeHealthSection

/**
 * 知识库页面的内容区域状态。
 *
 * 管理页面内容的数据，包括专家栏目、课程列表和健康分区。
 *
 * @param isLoading 是否正在加载内容数据
 * @param expertItems 专家推荐课程列表
 * @param courseItems 课程列表数据
 * @param healthSections 健康分区列表
 * @param errorMessage 加载失败时的错误信息
 */
data class KnowledgeContentUiState(
    val isLoading: Boolean = false,
    val expertItems: List<KnowledgeCourseItem> = emptyList(),
    val courseItems: List<KnowledgeCourseItem> = emptyList(),
    val healthSections: List<KnowledgeHealthSection> = emptyList(),
    val errorMessage: String? = null,
)
