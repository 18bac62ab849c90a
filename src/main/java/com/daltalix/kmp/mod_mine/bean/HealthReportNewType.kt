/*
 * String constants naming health report kinds, each equal to its own constant name.
 */
package com.daltalix.kmp.mod_mine.bean

object HealthReportNewType {
    const val WEEK = "WEEK"
    const val MONTH = "MONTH"
    const val MDT = "MDT"
    const val HOME_WEEKLY = "HOME_WEEKLY"
    const val HOME_ASSESSMENT = "HOME_ASSESSMENT"
    const val HOME_STAGE = "HOME_STAGE"
    const val STAGE = "STAGE"
}
