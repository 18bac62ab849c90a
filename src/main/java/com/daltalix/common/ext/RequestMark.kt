package com.daltalix.common.ext

/**
 * Flags are mutable and all default to false, meaning nothing requested.
 */
data class RequestMark(
    var requestOpenBle: Boolean = false, // true 表示请求打开蓝牙
    var requestOpenGPS: Boolean = false, // true 表示请求打开GPS
    var requestOpenPermission: Boolean = false, // true 表示请求系统蓝牙权限
)
