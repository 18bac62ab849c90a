package com.daltalix.common.bean

/**
 * 自定义推送的bean
 */
data class PushInfo(
    var targetId: String? = null,
    var conversationType: String? = null,
    var pushData: String? = null
)
