package com.daltalix.kmp.overseas.bean

sealed interface ApiResult<out T> {
    val data: T?

    data class Success<T>(override val data: T) : ApiResult<T>

    data class Cache<T>(override val data: T) : ApiResult<T>

    /**
     * A result of any type; data is always null, read message instead.
     */
    data class Error(val message: String?) : ApiResult<Nothing> {
        override val data: Nothing?
            get() = null
    }
}
