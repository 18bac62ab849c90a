/*
 * Pairs one clock-in record with its sport type for a single list row.
 */
package com.daltalix.kmp.mod_sport.ui.exercise_clock_in_record

import com.daltalix.kmp.mod_sport.bean.SportClockInRecordItemBean
import com.daltalix.kmp.mod_sport.bean.SportTypeItem

internal data class RecordRowModel(
    val record: SportClockInRecordItemBean,
    val sport: SportTypeItem,
)
