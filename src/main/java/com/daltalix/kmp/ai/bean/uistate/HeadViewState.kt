/*
 * An open header state whose suggested question list can be changed in place.
 */
package com.daltalix.kmp.ai.bean.uistate

open class HeadViewState() {
    open val tools: List<AgentToolBean>? = null
    open val introduceContent: String? = null
    open var suggestedQuestionList: List<String>? = null

    open fun withSuggestedQuestionList(list: List<String>?): HeadViewState {
        // Changes this instance instead of copying it, so everything holding this instance sees
        // the new list.
        this.suggestedQuestionList = list
        return this
    }
}
