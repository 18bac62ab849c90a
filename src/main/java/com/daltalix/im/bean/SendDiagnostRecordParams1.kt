/*
 * Holds one sent record's identifiers, text and timing as a data class, so instances get value
 * equality and copy().
 */
package com.daltalix.im.bean

/**
 * Only sendTime, sendTimestamp and recordType lack defaults; content and the two name fields
 * default to empty, prenatalSummary to null.
 */
data class SendDiagnostRecordParams1(
    val groupId: String?,
    val id: String?,
    val msgId: String?,
    val recordContent: String?,
    val userId: String?,

    val sendTime: String,
    val sendTimestamp: Long,
    val recordType: Int,
    val content: String? = "",
    // 用户名
    val userName: String? = "",
    // 消息的发送人
    val sendName: String? = "",
    val prenatalSummary: String? = null
)
