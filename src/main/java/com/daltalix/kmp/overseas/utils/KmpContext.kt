/*
 * Holds one process-wide Context; setKmpContext must run first, else getKmpContext and kmpContext
 * throw, while kmpContextOrNull returns null.
 */
package com.daltalix.kmp.overseas.utils

import android.content.Context

/**
 * 应用级 Context，由 KmpApplicationInit / KMPMainActivity 通过 setKmpContext 设置
 */
private var appContext: Context? = null

val kmpContext: Context
    @JvmName("kmpContext") get() = getKmpContext()

fun setKmpContext(context: Context) {
    // Only the application context is kept, so an Activity passed in is not held.
    appContext = context.applicationContext
}

fun getKmpContext(): Context = appContext ?: error("KMP context is not set")

internal fun kmpContextOrNull(): Context? = appContext
