/*
 * Tags a result as success, loading or error, each optionally carrying data.
 */
package com.daltalix.common.bean

sealed class Resource<T>(
    val data: T? = null,
    val error: Throwable? = null
) {
    class Success<T>(data: T?) : Resource<T>(data)

    class Loading<T>(data: T? = null) : Resource<T>(data)

    /**
     * The only variant whose error is non-null.
     */
    class Error<T>(
        error: Throwable,
        data: T? = null,
    ) : Resource<T>(data, error)
}
