package com.daltalix.kmp.ai.bean.uistate

open class HeadViewState() {
    var tools: List<AgentToolBean>? = null
        private set
    var introduceContent: String? = null
        private set
    var suggestedQuestionList: List<String>? = null

    /**
     * Mutates and returns this same instance, not a copy.
     */
    open fun withSuggestedQuestionList(list: List<String>?): HeadViewState {
        this.suggestedQuestionList = list
        return this
    }
}
