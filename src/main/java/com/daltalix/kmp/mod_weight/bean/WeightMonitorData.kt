/*
 * Serializable weight reading, with optional text time and weight and an integer monitor value
 * defaulting to zero.
 */
package com.daltalix.kmp.mod_weight.bean

import kotlinx.serialization.Serializable

@Serializable
data class WeightMonitorData (
    val recordTime:String?=null,
    val weight:String?=null,
    val bodyFatScaleMonitor:Int=0
)
