/*
 * Lists, as one sealed set of data objects and data classes, every action the good pregnancy
 * calendar screen can request, so a `when` over it can cover each case without an else branch.
 */
package com.daltalix.kmp.mod_menstrual_record.ui.good_pregnancy_calendar

sealed interface GoodPregnancyCalendarIntent {
    data object Load : GoodPregnancyCalendarIntent
    data object Refresh : GoodPregnancyCalendarIntent
    /**
     * Identifies the chosen day only by an Int position; nothing here checks its range.
     */
    data class SelectDay(val index: Int) : GoodPregnancyCalendarIntent
    data object BackToToday : GoodPregnancyCalendarIntent
    /**
     * Carries no data.
     */
    data object OpenMenstrualRecord : GoodPregnancyCalendarIntent
    /**
     * 跳转外部链接.
     * [url] 目标 URL.
     */
    data class OpenLink(val url: String) : GoodPregnancyCalendarIntent

    /**
     * 打开媒体链接.
     * [url] 目标 URL.
     * [title] 页面标题.
     */
    data class OpenMedia(val url: String, val title: String) : GoodPregnancyCalendarIntent

    /**
     * 图片预览.
     * [url] 图片 URL.
     */
    data class PreviewImage(val url: String) : GoodPregnancyCalendarIntent

    /**
     * 更新日期条左右可滑提示.
     * [showPrev] 是否可向左滑看更早日期.
     * [showNext] 是否可向右滑看更晚日期.
     */
    data class UpdateStripHints(
        val showPrev: Boolean,
        val showNext: Boolean
    ) : GoodPregnancyCalendarIntent
}
