/*
 * Wraps a health data operation's outcome as Success or Failed, each optionally carrying data;
 * Failed adds an error code and message, which msg() returns, and for any other result msg() is
 * null.
 */
package com.daltalix.kmp.healthdata.model

/**
 *
 * 健康数据操作结果
 * @param T 响应数据
 */
interface HealthDataResult<T> {
    val data: T?

    data class Success<T>(override val data: T? = null) : HealthDataResult<T>

    data class Failed<T>(val code: String, val msg: String, override val data: T? = null) :
        HealthDataResult<T>

    /**
     * 是否成功
     */
    val isSuccess: Boolean
        get() = this is Success<*>

    /**
     * 响应消息
     */
    fun msg(): String? = (this as? Failed<T>)?.msg
}
