/*
 * Holds the week-change screen's state and derives display text from it, where babyType 1 means
 * pregnancy and picks both the page title and the tab-label prefix.
 */
package com.daltalix.kmp.mod_baby_growth.ui.week_change

import com.daltalix.kmp.mod_baby_growth.bean.GrowthHintModel

/**
 * 周变化页 UI 状态（MVI）。
 */
data class WeekChangeUiState(
    val babyType: Int = 1,
    val weeks: List<GrowthHintModel> = emptyList(),
    val selectedIndex: Int = 0,
    val pendingScroll: WeekChangeScrollTarget? = null
) {
    val isPregnant: Boolean get() = babyType == 1

    val pageTitle: String
        get() = if (isPregnant) "孕期周变化" else "宝宝生长发育"

    val tabTitles: List<String>
        get() {
            val prefix = if (isPregnant) "孕" else "第"
            // A week of 12 gives "孕12周" in pregnancy or "第12周" otherwise, and a null weeks value
            // shows 0.
            return weeks.map { "$prefix${it.weeks ?: 0}周" }
        }
}
