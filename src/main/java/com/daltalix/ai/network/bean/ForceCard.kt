package com.daltalix.ai.network.bean

/**
 * All thirteen fields are non-null without defaults, so each must be supplied; equality compares
 * every field.
 */
data class ForceCard(
    val cardId: Int,              // 卡片ID
    val cardType: String,         // 卡片类型
    val cardSource: String,       // 卡片来源
    val toolId: Int,              // 工具ID
    val toolName: String,         // 工具名称
    val skipType: Int,            // 跳转类型
    val toolIcon: String,         // 工具图标
    val toolBackground: String,   // 工具背景
    val skipUrl: String,          // 跳转链接
    val toolDescription: String,  // 工具描述
    val content: String,          // 内容
    val forceDisplay: Boolean,    // 是否强制显示
    val recordId: String          // 记录ID
)
