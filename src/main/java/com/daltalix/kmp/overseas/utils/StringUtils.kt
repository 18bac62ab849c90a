/*
 * Small string helpers; format extends String.Companion inside StringUtils, so it resolves only
 * within that object's scope.
 */
package com.daltalix.kmp.overseas.utils

object StringUtils {

    fun isNullOrBlank(value: String?): Boolean = value.isNullOrBlank()

    /**
     * 按 Java 格式串格式化，如 "%.2f"
     */
    fun String.Companion.format(format: String, vararg args: Any?): String =
        java.lang.String.format(format, *args)
}
