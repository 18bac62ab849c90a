package com.daltalix.kmp.adpt.qiniu.model

import kotlinx.serialization.Serializable

/**
 * 上传成功Response
 */
@Serializable
data class QiniuUploadResponse(
    val hash: String? = null,
    val key: String? = null,
    val error: String? = null,
    var domain: String? = null,
    var url: String? = null,
    var bucket: String? = null
)
