package com.daltalix.kmp.mod_menstrual_record.ui.good_pregnancy_calendar

/**
 * Sealed, so adding an effect breaks exhaustive when handlers until they cover it.
 */
sealed interface GoodPregnancyCalendarSideEffect {
    data class ShowToast(val message: String) : GoodPregnancyCalendarSideEffect
    /**
     * Carries no data. As a data object, it is a single instance that always compares equal.
     */
    data object NavigateMenstrualRecord : GoodPregnancyCalendarSideEffect
    /**
     * 跳转外部链接.
     * @param url 目标 URL.
     * @param title 页面标题.
     */
    data class NavigateWeb(val url: String, val title: String = "") : GoodPregnancyCalendarSideEffect

    /**
     * 跳转内部 H5 页面.
     * @param url 目标 URL.
     */
    data class NavigateNativeWeb(val url: String) : GoodPregnancyCalendarSideEffect

    /**
     * 图片预览.
     * @param urls 图片集合.
     * @param index 当前索引.
     */
    data class NavigateImagePreview(val urls: List<String>, val index: Int) : GoodPregnancyCalendarSideEffect
}
