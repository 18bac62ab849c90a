package com.daltalix.im.bean

/**
 * 消息额外信息
 */
data class MessageExtraInfo(val width: Int = 0, val height: Int = 0)
