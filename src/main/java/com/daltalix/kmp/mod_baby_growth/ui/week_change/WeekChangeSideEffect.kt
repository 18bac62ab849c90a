/*
 * Holds the week-change screen's one-off events: a toast message, a web URL to open, or image URLs
 * with a starting index.
 */
package com.daltalix.kmp.mod_baby_growth.ui.week_change

/**
 * 周变化页一次性副作用（MVI SideEffect）。
 */
sealed interface WeekChangeSideEffect {
    data class ShowToast(val message: String) : WeekChangeSideEffect

    data class NavigateNativeWeb(val url: String) : WeekChangeSideEffect

    data class NavigateImagePreview(
        val urls: List<String>,
        val index: Int
    ) : WeekChangeSideEffect
}
