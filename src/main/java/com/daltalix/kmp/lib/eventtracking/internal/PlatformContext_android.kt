package com.daltalix.kmp.lib.eventtracking.internal

import android.content.Context

/**
 * 取 Application 级 applicationContext（Android 实现）；null/非 Context → null。
 * 内部 helper，不在库 API 上暴露 android.* 类型。
 */
internal fun applicationContextOrNull(platformContext: Any?): Any? {
    val ctx = platformContext as? Context ?: return null
    // Falls back to the given context when applicationContext returns null.
    return ctx.applicationContext ?: ctx
}
