/*
 * Holds a serializable sleep breakdown: per-stage durations, a total duration and optional extra
 * items.
 */
package com.daltalix.kmp.mod_health.bean

import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so keys missing from the input decode as null.
 */
@Serializable
data class SleepDetailResponse(
    val awakeDuration: Int? = null,
    val coreDuration: Int? = null,
    val deepDuration: Int? = null,
    val extraItems: List<SleepDetailExtraItem>? = null,
    val remDuration: Int? = null,
    val totalSleepDuration: Int? = null
)
