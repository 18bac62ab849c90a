package com.daltalix.fhrinstruments.contentcommunity.bean

/**
 * 弃用的bean
 */
data class DeprecatedType(
    var type: Int? = null,
    var width: Float? = null,
    var height: Float? = null
)
