package com.daltalix.im.bean

/**
 * 最终回复内容
 */
data class WanFaFinalReplyBean(
    val replyTime: String? = null,
    val textReply: String? = null,
    val voiceReplyUrl: String? = null,
    val voiceDuration: String? = null
)
