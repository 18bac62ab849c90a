/*
 * Serializable UI state pairing a status title with an optional list of status items, each
 * carrying a sequence number, text and optional Phase, which can be parsed from a string.
 */
package com.daltalix.kmp.ai.bean.uistate

import kotlinx.serialization.Serializable

/***
 *  状态一个标题 和 一个对应的子item集合
 */
@Serializable
data class AnswerStatusUiState(
    val title: String,
    val statusList: List<StatusItem>? = null
) {
    @Serializable
    data class StatusItem(
        val seq: Int,
        val content: String,
        val phase: Phase? = null
    )
    @Serializable
    enum class Phase {
        RUNNING,
        SUCCESS,
        FAILED,
        TIMEOUT;
        companion object{
            /**
             * Matches names exactly and case-sensitively, so "SUCCESS" gives SUCCESS but
             * "success", null or unknown text gives null.
             */
            fun createByString(str: String?):Phase?{
                for (it in Phase.entries){
                     if(it.name == str){
                         return it
                     }
                }
                return null
            }
        }
    }
}
