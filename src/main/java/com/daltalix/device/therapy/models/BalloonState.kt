/*
 * Balloon states whose toString returns a fixed Chinese label; because the when is exhaustive, any
 * added constant must be given a label.
 */
package com.daltalix.device.therapy.models

enum class BalloonState {
    STOPPED,
    INFLATING,
    WORKING,
    DEFLATING,
    UNKNOWN;

    override fun toString(): String {
        return when (this) {
            STOPPED -> "停止"
            INFLATING -> "充气中"
            WORKING -> "工作中"
            DEFLATING -> "放气中"
            UNKNOWN -> "未知"
        }
    }
}
