/*
 * One pressure reading paired with a Long time; both default to zero.
 */
package com.daltalix.device.therapy.models

data class PressureValue(
    val time: Long = 0L,
    val pressure: Float = 0f
)
