/*
 * Immutable snapshot of the medication home screen. selectedDate has no default, so every
 * construction must supply it, and changes are made with copy.
 */
package com.daltalix.kmp.mod_medicine.ui.home

import com.daltalix.kmp.mod_medicine.bean.MedicationCalendarDot
import com.daltalix.kmp.mod_medicine.bean.PharmacyRecordItemBo
import com.daltalix.kmp.mod_medicine.bean.PharmacyTimeGroupBo
import kotlinx.datetime.LocalDate

data class MedicationHomeUiState(
    val isLoading: Boolean = false,
    val selectedDate: LocalDate,
    val showWeekCalendar: Boolean = true,
    val calendarStatusMap: Map<String, MedicationCalendarDot> = emptyMap(),
    val groups: List<PharmacyTimeGroupBo> = emptyList(),
    val totalCount: Int = 0,
    val hasPlan: Boolean = false,
    val pendingCancelItem: PharmacyRecordItemBo? = null,
) {
    /**
     * Computed on each read, so it always matches the current hasPlan.
     */
    val planCtaText: String
        get() = if (hasPlan) "管理用药计划" else "制定用药计划"
}
