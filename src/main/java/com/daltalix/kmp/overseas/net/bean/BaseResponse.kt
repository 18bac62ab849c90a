/*
 * Models a serializable response envelope whose message and payload can each arrive under two
 * alternative field names.
 */
package com.daltalix.kmp.overseas.net.bean

import kotlinx.serialization.Serializable

@Serializable
data class BaseResponse<T>(
    val code: String,
    val msg: String = "",
    val message: String? = null,
    val data: T? = null,
    val result: T? = null,
) {
    /**
     * An empty msg falls back to message, and a null message yields an empty string.
     */
    val effectiveMsg: String
        get() = msg.ifEmpty { message.orEmpty() }

    val effectiveData: T?
        get() = data ?: result

}
