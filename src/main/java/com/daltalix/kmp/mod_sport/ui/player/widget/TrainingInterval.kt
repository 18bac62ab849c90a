/*
 * Holds a millisecond span with an exclusive end, so 0 to 1000 covers 0 through 999.
 */
package com.daltalix.kmp.mod_sport.ui.player.widget

internal data class TrainingInterval(
    val startMs: Long,
    val endExclusiveMs: Long,
)
