/*
 * Lets any object log under the simple name of its runtime class, or under "Unknown" when that
 * name is null, as it is for anonymous objects. The annotation gives Java callers the facade class
 * name LoggerKt instead of LoggerKtKt.
 */
@file:JvmName("LoggerKt")

package com.daltalix.kmp.overseas.utils

fun Any.logv(message: String) {
    Logger.v(this::class.simpleName ?: "Unknown", message)
}

fun Any.logd(message: String) {
    Logger.d(this::class.simpleName ?: "Unknown", message)
}

fun Any.logi(message: String) {
    Logger.i(this::class.simpleName ?: "Unknown", message)
}

fun Any.logw(message: String) {
    Logger.w(this::class.simpleName ?: "Unknown", message)
}

fun Any.loge(
    message: String,
    throwable: Throwable? = null
) {
    Logger.e(this::class.simpleName ?: "Unknown", message, throwable)
}
