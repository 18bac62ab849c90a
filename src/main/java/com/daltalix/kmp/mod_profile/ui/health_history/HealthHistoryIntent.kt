/*
 * Defines the user actions the health-history screen sends as a sealed type, so handlers can match
 * them exhaustively: text field edits, opening, confirming or dismissing a dialog, and saving.
 */
package com.daltalix.kmp.mod_profile.ui.health_history

sealed interface HealthHistoryIntent {
    // 文本字段修改
    data class ChangeIntegrationValue(val value: String) : HealthHistoryIntent
    data class ChangeFamilyHistory(val value: String) : HealthHistoryIntent
    data class ChangePastHistory(val value: String) : HealthHistoryIntent
    data class ChangeMedication(val value: String) : HealthHistoryIntent
    data class ChangeOgtt(val value: String) : HealthHistoryIntent
    // 弹窗
    data object OpenPhysicalBurden : HealthHistoryIntent
    /**
     * Each selected physical-burden item arrives as a pair of strings, and an empty list is
     * allowed.
     */
    data class ConfirmPhysicalBurden(val selected: List<Pair<String, String>>) : HealthHistoryIntent
    data object OpenPregnancyHistory : HealthHistoryIntent
    /**
     * Carries the two counts as plain Ints, and nothing here checks that they are non-negative.
     */
    data class ConfirmPregnancyHistory(val pregnancyNumber: Int, val deliveriesNumber: Int) : HealthHistoryIntent
    data object DismissDialog : HealthHistoryIntent
    // 保存
    data object Save : HealthHistoryIntent
}
