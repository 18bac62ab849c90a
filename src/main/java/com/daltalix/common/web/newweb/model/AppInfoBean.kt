/*
 * Immutable app and device details; fields default to empty or zero, and platform defaults to
 * PLATFORM.
 */
package com.daltalix.common.web.newweb.model

data class AppInfoBean(
    val appVersion: String = "",
    val versionCode: Long = 0,
    val packageName: String = "",
    val channel: String = "",
    val platform: String = PLATFORM,
    val osVersion: String = "",
    val deviceModel: String = ""
) {
    companion object {
        const val PLATFORM = "Android"
    }
}
