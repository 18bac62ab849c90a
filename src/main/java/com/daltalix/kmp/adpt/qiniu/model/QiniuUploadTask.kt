package com.daltalix.kmp.adpt.qiniu.model

/**
 * 七牛上传任务声明
 */
data class QiniuUploadTask(
    val fileName: String,
    val fileSize: Long,
    val sense: QiniuUploadSense,
    val fileType: String? = null,
    val fileDataProvider: suspend () -> ByteArray,
)
