/*
 * Immutable state for the AI home screen: optional agent and chat lists plus whether the drawer is
 * open.
 */
package com.daltalix.kmp.ai.home

import com.daltalix.kmp.ai.bean.AgentType

data class AiHomeUiState(
    val agentList: List<AgentItem>? = null,
    val aiChatList: List<AiChatItem>? = null,
    val drawerOpen:Boolean = false,
) {
    /**
     * useCount is kept as display text rather than a number.
     */
    data class AgentItem(
        val id: String,
        val title: String,
        val imageUrl: String,
        val desc: String,
        val useCount: String,
        val agentType: AgentType? = null,
    )

    /**
     * Every field has a default, so an empty entry is valid.
     */
    data class AiChatItem(
        val conversationId:String? = null,
        val name: String? = null,
        val selected: Boolean = false,
        val dateStatusText:String? = null,
    )
}
