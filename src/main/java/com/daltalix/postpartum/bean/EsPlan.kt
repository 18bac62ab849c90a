/*
 * Immutable value that holds one plan: a total duration, three frequency and pulse pairs, timing
 * fields and a name.
 */
package com.daltalix.postpartum.bean

import kotlin.time.Duration

/**
 * sleepFre and sleepPulse default to 0 when left out; every other field must be given.
 */
data class EsPlan(
    val id: Int,
    val duration: Duration,
    val fre1: Int,
    val pulse1: Int,
    val fre2: Int,
    val pulse2: Int,
    val fre3: Int,
    val pulse3: Int,
    val workTime: Int,
    val sleepTime: Int,
    val riseTime: Float,
    val rstTime: Float,
    val planName: String,
    val sleepFre: Int = 0,
    val sleepPulse: Int = 0,
)
