/*
 * One timestamped sample holding two channel values, all zero by default.
 */
package com.daltalix.device.therapy.models

data class Emg(
    val time: Long = 0,
    val channelA: Float = 0f,
    val channelB: Float = 0f
)
