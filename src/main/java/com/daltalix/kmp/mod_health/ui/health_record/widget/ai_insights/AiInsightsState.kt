/*
 * Holds AI insight display data; every field defaults to empty or false.
 */
package com.daltalix.kmp.mod_health.ui.health_record.widget.ai_insights

data class AiInsightsState(
    val title: String = "", // 标题
    val content: String = "", // 洞察内容
    val updateTime: String = "", // 更新时间
    val isCreating: Boolean = false, // 是否正在创建洞察
)
