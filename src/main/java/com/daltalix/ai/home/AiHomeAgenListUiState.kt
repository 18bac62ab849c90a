package com.daltalix.ai.home

import com.daltalix.common.bean.ai.MDTListData

/**
 * AI 首页「智能体」子页面的列表 UI 状态。
 */
data class AiHomeAgenListUiState(
    val agentList: List<AgentItem>? = null
) {
    /**
     * 智能体列表条目。
     */
    data class AgentItem(
        val id: String,
        val title: String,
        val imageUrl: String,
        val desc: String,
        val useCount: String,
        // 原始接口数据
        val originData: MDTListData? = null
    )
}
