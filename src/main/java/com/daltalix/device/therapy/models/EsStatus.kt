/*
 * Holds an immutable snapshot of one ES session, where every default gives a stopped output at
 * rest with zero intensity and no load on both channels.
 */
package com.daltalix.device.therapy.models

import kotlin.time.Duration

data class EsStatus(
    val planId: Int = 0,
    val esPlanId: Int = 0,
    val presetDuration: Duration = Duration.ZERO,
    val countdown: Duration = Duration.ZERO,
    val runState: EsRunState = EsRunState.STOP,
    val outputState: EsOutputState = EsOutputState.REST,
    val intensityA: Float = 0f,
    val loadStateA: EsLoadState = EsLoadState.NO_LOAD,
    val intensityB: Float = 0f,
    val loadStateB: EsLoadState = EsLoadState.NO_LOAD,
    val maxLimit: Float = DEFAULT_MAX_LIMIT
) {
    companion object {
        /**
         * Used as maxLimit when no limit is given.
         */
        const val DEFAULT_MAX_LIMIT = 100f
    }
}
