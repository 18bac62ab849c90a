/*
 * Holds the pregnancy calendar screen's state in one immutable data class, so a new state can be
 * built from an old one with the generated copy function.
 */
package com.daltalix.kmp.mod_menstrual_record.ui.good_pregnancy_calendar

import com.daltalix.kmp.mod_baby_growth.bean.GrowthHintModel
import com.daltalix.kmp.mod_menstrual_record.bean.DailyCycleInfoModel
import com.daltalix.kmp.mod_menstrual_record.bean.GoodPregnancyCalendarModel

/**
 * A default instance has no calendar, no selected day (index -1), every hint flag false and empty
 * growth and image lists.
 */
data class GoodPregnancyCalendarUiState(
    val isLoading: Boolean = false,
    val calendar: GoodPregnancyCalendarModel? = null,
    val selectedIndex: Int = -1,
    val selectedDay: DailyCycleInfoModel? = null,
    val showBackToToday: Boolean = false,
    val showPrevCycleHint: Boolean = false,
    val showNextCycleHint: Boolean = false,
    val growthSections: List<GrowthHintModel> = emptyList(),
    val imageUrls: List<String> = emptyList()
)
