/*
 * Subclass of BaseException that exposes its error code again as the public property code.
 */
package com.daltalix.kmp.overseas.net.exception

class ToasterException(
    val code: Int,
    errorMessage: String = "unknow error"
) : BaseException(code, errorMessage)
