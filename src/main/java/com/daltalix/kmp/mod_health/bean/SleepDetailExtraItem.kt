/*
 * Serializable holder pairing an optional SleepDetailExtra list with an optional recordTime;
 * absent fields decode as null.
 */
package com.daltalix.kmp.mod_health.bean

import kotlinx.serialization.Serializable

@Serializable
data class SleepDetailExtraItem(
    val extras: List<SleepDetailExtra>? = null,
    val recordTime: Long? = null
)
