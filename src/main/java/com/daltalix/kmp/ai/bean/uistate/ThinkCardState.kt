/*
 * Serializable, immutable UI state for a thinking card; every flag defaults to false, so a new
 * state is idle, with the card shown, its content folded and no typewriter streaming.
 */
package com.daltalix.kmp.ai.bean.uistate

import kotlinx.serialization.Serializable

@Serializable
data class ThinkCardState(
    val isThinking: Boolean = false,

    val isCardCollapsed: Boolean = false,        // 卡片整体是否收起
    val isContentExpanded: Boolean = false,      // 卡片里的内容是否展开

    val hasEverCollapsed: Boolean = false,       // 是否曾经收起过

    val hasEverExpandedByUser: Boolean = false,  //是否被用户手动展开过

    val enableTextStreaming: Boolean = false // 是否启用打字机效果
)
