/*
 * A failure reported by the server, with its code and payload; message always returns msg.
 */
package com.daltalix.kmp.overseas.net

/**
 * 接口逻辑失败：code 为服务端返回码，data 为失败时服务端带回的数据
 */
class ApiException(
    val code: String,
    val msg: String,
    val data: Any? = null,
    cause: Throwable? = null,
) : Exception(msg, cause) {
    override val message: String
        get() = msg
}
