/*
 * Header state for the psychology agent, overriding HeadViewState's tool list and introduction
 * text, both null by default.
 */
package com.daltalix.kmp.ai.agent.psychology

import com.daltalix.kmp.ai.bean.uistate.AgentToolBean
import com.daltalix.kmp.ai.bean.uistate.HeadViewState

data class PsychologyAgentHeadViewState(
    override val tools: List<AgentToolBean>? = null,
    override val introduceContent: String? = null,
) : HeadViewState()
