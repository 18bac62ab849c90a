/*
 * Models every user action on the add-baby screen as one sealed interface, so a when expression
 * over it must cover all cases. Edits carry raw strings or numbers. Weight arrives either as typed
 * grams text or as a jin and liang pair. Risk choices carry lists of string pairs. Dialogs are
 * opened by passing an AddBabyDialog value.
 */
package com.daltalix.kmp.mod_profile.ui.add_baby

/**
 * Actions without a payload are data objects, which gives them a readable toString and singleton
 * equality.
 */
sealed interface AddBabyIntent {

    // ── 姓名 ──
    data class ChangeName(val value: String) : AddBabyIntent

    // ── 性别 ──
    data class ChangeSex(val sex: Int) : AddBabyIntent

    // ── 体重单位 ──
    data class ChangeWeightUnit(val unit: Int) : AddBabyIntent

    // ── 体重直接输入 ──
    data class ChangeWeightG(val value: String) : AddBabyIntent

    // ── 斤两选择器确认 ──
    data class SelectWeightJinLiang(val jin: Int, val liang: Int) : AddBabyIntent

    // ── 身高输入 ──
    data class ChangeHeight(val value: String) : AddBabyIntent

    // ── 黄疸风险 ──
    data class ChangeJaundiceRisk(val selected: List<Pair<String, String>>) : AddBabyIntent

    // ── 出生日期 ──
    data class ChangeBirthday(val value: String) : AddBabyIntent

    // ── 出生孕周 + 天 ──
    data class ChangeBirthWeek(val week: Int, val day: Int) : AddBabyIntent

    // ── 产科风险 ──
    data class ChangeBirthRisk(val selected: List<Pair<String, String>>) : AddBabyIntent

    // ── 默认宝宝开关 ──
    data object ClickDefaultSwitch : AddBabyIntent

    // ── 保存 ──
    data object Save : AddBabyIntent

    // ── 删除 ──
    data object ClickDelete : AddBabyIntent
    data object ConfirmDelete : AddBabyIntent

    // ── Dialog ──
    data class OpenDialog(val dialog: AddBabyDialog) : AddBabyIntent
    data object DismissDialog : AddBabyIntent
}
