/*
 * Five string constants, each value equal to its own name.
 */
package com.daltalix.kmp.mod_mine.bean

object HealthReportCategory {
    const val MDT = "MDT"
    const val ACCOMPANY = "ACCOMPANY"
    const val HOME = "HOME"
    const val ALL = "ALL"
    const val STAGE = "STAGE"
}
