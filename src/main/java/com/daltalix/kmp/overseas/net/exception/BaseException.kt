/*
 * Base runtime exception that carries an integer error code with its message.
 */
package com.daltalix.kmp.overseas.net.exception

open class BaseException(
    val errorCode: Int,
    errorMessage: String = "unknow error"
) : RuntimeException(errorMessage)
