/*
 * Integer codes for health report kinds, numbered one through four.
 */
package com.daltalix.kmp.mod_mine.bean

object HealthReportType {
    const val WEEK = 1
    const val MONTH = 2
    const val CHECK_UP = 3
    const val MDT = 4
}
