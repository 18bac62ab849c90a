/*
 * Holds group, message and user ids plus a status for a question card; status is a plain nullable
 * Int, so nothing limits it to the two constants below.
 */
package com.daltalix.im.bean

/**
 * 发送提问卡片
 */
data class WanFaSendAskCardRequest(
    val groupId: String? = null,
    val msgId: Long? = null,
    val status: Int? = null,  // 状态：2-拒绝，3-确认发起
    val userId: Long? = null
) {
    companion object {
        const val STATUS_REFUSE = 2    // 拒绝
        const val STATUS_CONFIRM = 3   // 确认发起
    }
}
