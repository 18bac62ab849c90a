package com.daltalix.kmp.adpt.qiniu.model

import kotlinx.serialization.Serializable

/**
 * 映射数据类，用于获取七牛上传token
 */
@Serializable
data class OnQiniuTokenBean(val key: String?, val token: String?, val domain: String?)
