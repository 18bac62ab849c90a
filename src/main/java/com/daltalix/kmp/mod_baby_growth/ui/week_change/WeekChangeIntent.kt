/*
 * Lists the user actions the week-change screen handles: loading with a week, baby type and scroll
 * code, picking a tab, clearing a pending scroll, playing a video, opening links and previewing
 * images.
 */
package com.daltalix.kmp.mod_baby_growth.ui.week_change

import com.daltalix.kmp.mod_baby_growth.bean.GrowthHintModel

/**
 * 周变化页 UI 意图（MVI）。
 */
sealed interface WeekChangeIntent {
    data class Load(
        val currentWeek: Int,
        val babyType: Int,
        val scrollPosition: Int
    ) : WeekChangeIntent

    data class SelectWeek(val index: Int) : WeekChangeIntent

    data object ConsumePendingScroll : WeekChangeIntent

    data class VideoPlay(val item: GrowthHintModel) : WeekChangeIntent

    data class OpenLink(val url: String) : WeekChangeIntent

    data class PreviewImage(val url: String) : WeekChangeIntent
}
