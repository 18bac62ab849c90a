/*
 * Holds the success response code as a string, plus a helper that skips null request parameters.
 */
package com.daltalix.kmp.overseas.net

object HttpCode {
    const val SUCCESS = "200"
}

/**
 * value 不为空时才放入请求参数
 */
fun MutableMap<String, String>.checkPutValueNotNull(key: String, value: String?) {
    if (value != null) put(key, value)
}
