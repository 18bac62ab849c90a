/*
 * Names which of the two dates, start or end, a picker edits.
 */
package com.daltalix.kmp.mod_medicine.ui.medication_schedule

enum class DatePickerTarget { START, END }
