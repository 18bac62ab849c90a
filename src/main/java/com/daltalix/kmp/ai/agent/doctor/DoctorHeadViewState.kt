/*
 * Holds the doctor chat header: optional tools, suggested questions and a doctor card. Every field
 * defaults to null, so an empty instance is valid.
 */
package com.daltalix.kmp.ai.agent.doctor

import com.daltalix.kmp.ai.bean.uistate.AgentToolBean
import com.daltalix.kmp.ai.bean.uistate.HeadViewState

data class DoctorHeadViewState(
    override val tools: List<AgentToolBean>? = null,
    override var suggestedQuestionList: List<String>? = null,
    val doctorState: DoctorState? = null,
) : HeadViewState() {

    data class DoctorState(
        val name: String,
        val labels: List<String>,
        val hospital: String,
        val desc: String,
        val avatar: String,
        val introduction: String,
    )

    /**
     * Returns a copy with only the list changed, so the tools and doctor card are kept.
     */
    override fun withSuggestedQuestionList(list: List<String>?): HeadViewState {
        return copy(suggestedQuestionList = list)
    }
}
