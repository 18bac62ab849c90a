/*
 * Routes the program's log calls to Kermit's global logger and adds an on/off switch on top of
 * Kermit's own severity filter. First access to the object runs init, which installs the platform
 * writer and aligns Kermit's minimum severity with enableLog; later writes to enableLog keep the
 * two in step through its setter. Each level from v to e comes in four shapes: tag and string,
 * string only, tag and lambda, and lambda only. The tagless forms use the tag "KMP", and the
 * lambda forms are inline so that a disabled logger never builds the message.
 */
package com.daltalix.kmp.overseas.utils

import co.touchlab.kermit.LogWriter
import co.touchlab.kermit.Severity
import co.touchlab.kermit.platformLogWriter
import co.touchlab.kermit.Logger as KermitLogger

/**
 * Facade over Kermit's global logger; output is gated twice, by enableLog here and by Kermit's
 * minimum severity.
 */
object Logger {
    const val KMP_INIT_TAG = "KMP init\u5173\u952e\u72b6\u6001"

    // Changing this also switches Kermit's global minimum severity
    var enableLog: Boolean = isDebug()
        set(value) {
            field = value
            // Verbose lets every level through, while Assert, Kermit's highest severity, blocks v
            // through e. Loggers obtained from withTag therefore fall silent too, apart from
            // assert-level calls.
            KermitLogger.setMinSeverity(if (value) Severity.Verbose else Severity.Assert)
        }

    /**
     * The returned logger skips the enableLog check; only Kermit's minimum severity filters it.
     */
    fun withTag(tag: String): KermitLogger {
        return KermitLogger.withTag(tag)
    }

    fun setLogWriters(vararg writers: LogWriter) {
        // Kermit replaces its writer list rather than adding to it, so the platform writer
        // installed in init is dropped unless the caller passes platformLogWriter() again.
        KermitLogger.setLogWriters(*writers)
    }

    /**
     * Any writers set on Kermit before this object is first touched are replaced here. The
     * enableLog initializer writes the field without running its setter, so the severity must be
     * applied here as well.
     */
    init {
        KermitLogger.setLogWriters(platformLogWriter())
        KermitLogger.setMinSeverity(if (enableLog) Severity.Verbose else Severity.Assert)
    }

    fun v(
        tag: String,
        message: String,
        throwable: Throwable? = null
    ) {
        // This check runs before withTag, so a disabled logger does no Kermit work at all,
        // although the caller has already built the message string.
        if (!enableLog) return
        KermitLogger.withTag(tag).v(throwable) { message }
    }

    fun d(
        tag: String,
        message: String,
        throwable: Throwable? = null
    ) {
        if (!enableLog) return
        KermitLogger.withTag(tag).d(throwable) { message }
    }

    fun i(
        tag: String,
        message: String,
        throwable: Throwable? = null
    ) {
        if (!enableLog) return
        KermitLogger.withTag(tag).i(throwable) { message }
    }

    fun w(
        tag: String,
        message: String,
        throwable: Throwable? = null
    ) {
        if (!enableLog) return
        KermitLogger.withTag(tag).w(throwable) { message }
    }

    fun e(
        tag: String,
        message: String,
        throwable: Throwable? = null
    ) {
        if (!enableLog) return
        KermitLogger.withTag(tag).e(throwable) { message }
    }

    fun v(message: String) {
        if (!enableLog) return
        // Messages without a tag are logged under "KMP", the same default the lambda overloads
        // below use.
        v("KMP", message)
    }

    fun d(message: String) {
        if (!enableLog) return
        d("KMP", message)
    }

    fun i(message: String) {
        if (!enableLog) return
        i("KMP", message)
    }

    fun w(message: String) {
        if (!enableLog) return
        w("KMP", message)
    }

    fun e(message: String) {
        if (!enableLog) return
        e("KMP", message)
    }

    inline fun v(
        tag: String,
        throwable: Throwable? = null,
        message: () -> String
    ) {
        // Because the function is inline, the message lambda is never invoked when logging is off,
        // so building an expensive string costs nothing in that case.
        if (!enableLog) return
        KermitLogger.withTag(tag).v(throwable, message = message)
    }

    inline fun d(
        tag: String,
        throwable: Throwable? = null,
        message: () -> String
    ) {
        if (!enableLog) return
        KermitLogger.withTag(tag).d(throwable, message = message)
    }

    inline fun i(
        tag: String,
        throwable: Throwable? = null,
        message: () -> String
    ) {
        if (!enableLog) return
        KermitLogger.withTag(tag).i(throwable, message = message)
    }

    inline fun w(
        tag: String,
        throwable: Throwable? = null,
        message: () -> String
    ) {
        if (!enableLog) return
        KermitLogger.withTag(tag).w(throwable, message = message)
    }

    inline fun e(
        tag: String,
        throwable: Throwable? = null,
        message: () -> String
    ) {
        if (!enableLog) return
        KermitLogger.withTag(tag).e(throwable, message = message)
    }

    inline fun v(throwable: Throwable? = null, message: () -> String) {
        if (!enableLog) return
        // The last argument is a lambda, so this call resolves to the inline tag-and-lambda
        // overload above rather than the String overload.
        v("KMP", throwable, message)
    }

    inline fun d(throwable: Throwable? = null, message: () -> String) {
        if (!enableLog) return
        d("KMP", throwable, message)
    }

    inline fun i(throwable: Throwable? = null, message: () -> String) {
        if (!enableLog) return
        i("KMP", throwable, message)
    }

    inline fun w(throwable: Throwable? = null, message: () -> String) {
        if (!enableLog) return
        w("KMP", throwable, message)
    }

    inline fun e(throwable: Throwable? = null, message: () -> String) {
        if (!enableLog) return
        e("KMP", throwable, message)
    }
}
