/*
 * Immutable request whose four non-null fields must all be given at construction.
 */
package com.daltalix.im.bean

data class GenerateAiReplyRequest(
    val userId :String,
    val groupId:String,
    val userMessage : String,
    val chatContext :ChatContext
)
