package com.daltalix.ai.chat.view

// 状态
data class ThinkCardState(
    var isThinking: Boolean = false,
    var isCardCollapsed: Boolean = false,
    var isContentExpanded: Boolean = false,
    var hasEverExpandedByUser: Boolean = false,
    var hasEverCollapsed: Boolean = false
)
