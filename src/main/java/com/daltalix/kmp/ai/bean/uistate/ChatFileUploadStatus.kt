/*
 * Upload lifecycle states for an attachment, each paired with an integer code 0 to 3 in
 * declaration order.
 */
package com.daltalix.kmp.ai.bean.uistate

import kotlinx.serialization.Serializable

/**
 * 附件/文件上传生命周期状态机
 */
@Serializable
enum class ChatFileUploadStatus(val status: Int) {
    IDLE(0),           // 初始/未上传
    UPLOADING(1),      // 文件正在上传中
    UPLOAD_FAILED(2),  // 上传失败
    UPLOAD_SUCCESS(3)  // 上传成功
}
