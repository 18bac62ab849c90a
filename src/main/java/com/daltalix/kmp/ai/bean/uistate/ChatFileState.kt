/*
 * Holds one chat attachment's serializable UI state: name, optional size, URL and type, plus
 * separate upload and report-interpretation statuses, both starting IDLE.
 */
package com.daltalix.kmp.ai.bean.uistate

import com.daltalix.kmp.ai.bean.AiChatBizType
import kotlinx.serialization.Serializable

/**
 * isImage substring-matches fileType, so a null type gives false and "image/png" gives true.
 */
@Serializable
data class ChatFileState(
    val name: String,
    val size: String? = null,
    val qiniuUrl: String? = null,
    val fileType: String? = null,
    val uploadStatus: ChatFileUploadStatus = ChatFileUploadStatus.IDLE, // 初始空闲状态
    val reportInterpretStatus: ChatReportInterpretStatus = ChatReportInterpretStatus.IDLE, // 报告解读状态
    val bizType: AiChatBizType? = null // 关联的业务类型标记
) {
    // 快速判断是否是图片
    val isImage: Boolean get() = fileType?.contains("image") == true
}
