/*
 * Pairs a week index with a section value as a scroll destination.
 */
package com.daltalix.kmp.mod_baby_growth.ui.week_change

data class WeekChangeScrollTarget(val weekIndex: Int, val section: Int)
