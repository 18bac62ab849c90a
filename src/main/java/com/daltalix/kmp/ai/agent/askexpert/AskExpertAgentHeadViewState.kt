/*
 * Ask Expert header state: tools, suggested questions and two health-report flags, both off by
 * default.
 */
package com.daltalix.kmp.ai.agent.askexpert

import com.daltalix.kmp.ai.bean.uistate.AgentToolBean
import com.daltalix.kmp.ai.bean.uistate.HeadViewState

data class AskExpertAgentHeadViewState(
    override val tools: List<AgentToolBean>? = null,
    override var suggestedQuestionList: List<String>? = null,
    val showHealthReportNotice: Boolean = false,
    val healthReportToolEnable: Boolean = false
) : HeadViewState() {
    /**
     * Returns a copy, so tools and both flags carry over unchanged.
     */
    override fun withSuggestedQuestionList(list: List<String>?): HeadViewState =
        copy(suggestedQuestionList = list)
}
