/*
 * Generic response envelope; isSuccess holds only when code equals the string "200", and a null
 * code counts as failure.
 */
package com.daltalix.common.bean

/**
 * 接口统一返回体：code 为 "200" 表示成功，msg 为提示信息，data 为业务数据
 * (open: the Rx services name the same envelope BaseResponseRequest)
 */
open class BaseResponse<T>(
    val code: String? = null,
    val msg: String? = null,
    val data: T? = null,
) {
    fun isSuccess(): Boolean = code == "200"
}
