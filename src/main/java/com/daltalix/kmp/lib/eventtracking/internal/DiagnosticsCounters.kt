/*
 * Holds running totals that callers increment directly; recordError is the only method, and it
 * updates two fields together.
 */
package com.daltalix.kmp.lib.eventtracking.internal

/**
 * 诊断计数器：累计投递/丢弃/重试/错误等次数，并记录最近一条错误描述。
 * 本身不做同步，由调用方保证串行访问。
 */
class DiagnosticsCounters {
    var delivered: Long = 0
    var dropped: Long = 0
    var retry: Long = 0
    var errors: Long = 0
    var unboundKeys: Long = 0
    var paramWarns: Long = 0
    var invalidEvents: Long = 0
    var lastError: String? = null

    fun recordError(message: String) {
        errors += 1
        // The message is overwritten each time, so only the newest one survives while errors keeps
        // the full count.
        lastError = message
    }
}
