/*
 * Serializable jaundice reading whose record time, value, unit and position are nullable strings
 * that default to null.
 */
package com.daltalix.kmp.mod_jaundice.bean

import kotlinx.serialization.Serializable

@Serializable
data class JaundiceMonitorData (
    val recordTime: String? = null,
    val jaundice: String? = null,
    val unit: String? = null,
    val position: String? = null
)
