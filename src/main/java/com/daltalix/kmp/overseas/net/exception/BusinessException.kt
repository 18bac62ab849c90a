/*
 * Subclass of BaseException that only forwards its code and message unchanged.
 */
package com.daltalix.kmp.overseas.net.exception

class BusinessException(
    errorCode: Int,
    message: String = "unknow error"
) : BaseException(errorCode, message)
