/*
 * Header state for the exercise agent: inherited tools and intro text plus an optional plan id,
 * all null by default.
 */
package com.daltalix.kmp.ai.agent.exercise

import com.daltalix.kmp.ai.bean.uistate.AgentToolBean
import com.daltalix.kmp.ai.bean.uistate.HeadViewState

data class ExerciseAgentHeadViewState(
    override val tools: List<AgentToolBean>? = null,
    override val introduceContent: String? = null,
    val planId: String? = null
) : HeadViewState()
