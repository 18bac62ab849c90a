/*
 * Groups record rows under a title string as one list section.
 */
package com.daltalix.kmp.mod_sport.ui.exercise_clock_in_record

internal data class RecordSection(
    val title: String,
    val rows: List<RecordRowModel>,
)
