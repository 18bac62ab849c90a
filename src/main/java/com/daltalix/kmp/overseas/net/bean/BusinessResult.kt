/*
 * An outcome is either a successful value or a coded business error with optional data.
 */
package com.daltalix.kmp.overseas.net.bean

sealed class BusinessResult<out T> {
    data class Success<T>(val data: T) : BusinessResult<T>()
    data class BusinessError<T>(val code: String, val message: String, val data: T?) :
        BusinessResult<T>()
}
