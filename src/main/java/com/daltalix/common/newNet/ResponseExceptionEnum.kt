/*
 * Enumerates response outcomes, each constant overriding the interface's code and message getters
 * with fixed strings. The exception handler compares incoming codes against SUCCESS and
 * TOKENEXPIRED.
 */
package com.daltalix.common.newNet

enum class ResponseExceptionEnum  : ResponseExceptionEnumCode {

    NOT_LOGIN_ERROR { // 未登录异常
        override val code: String
            get() = "401"

        override val message: String
            get() = "未登录"

    },

    /**
     * Thrown for any non-success code other than token expiry, carrying the server's message
     * instead of this empty one.
     */
    ERROR { // 错误
        override val code: String
            get() = "-1"

        override val message: String
            get() = ""

    },

    SUCCESS { // 请求成功
        override val code: String
            get() = "200"

        override val message: String
            get() = ""

    },

    NODATA { // 无数据
        override val code: String
            get() = "0"

        override val message: String
            get() = ""

    },

    FREQUENTLY { // 请求频繁
        override val code: String
            get() = "429"

        override val message: String
            get() = "请求频繁"

    },




    /**
     * Its code is alphanumeric, so codes only work as strings.
     */
    TOKENEXPIRED { // "token过期"
        override val code: String
            get() = "A0230"

        override val message: String
            get() = "token过期"

    },


}
