/*
 * Holds the identifiers and result URL for one sent chat message; the optional fields default to
 * null.
 */
package com.daltalix.fhrinstruments.ai.bean

data class SendMsgResult(
    val askId: String,
    val answerId: String,
    val reqId: String,
    val resultUrl: String,
    val useTool:String? = null,
    val chatFinishType:Int? = null,
    val followUpContent:String? = null,
    val userPossibleAnswers:List<String>? =null,
    val knowledgeResult:String? =null
)
