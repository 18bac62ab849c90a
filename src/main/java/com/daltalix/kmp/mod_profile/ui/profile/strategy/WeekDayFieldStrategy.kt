/*
 * Edits the pregnancy week through a week/day picker and, on confirmation, derives the last
 * menstrual date and the due date from it. It stores all three in the archive and refreshes rows
 * 7, 6 and 4. Opening is refused with a toast while the archive holds a corrected due date.
 */
package com.daltalix.kmp.mod_profile.ui.profile.strategy

import com.daltalix.kmp.mod_profile.ui.profile.ProfileDialogState
import com.daltalix.kmp.mod_profile.ui.profile.ProfileDialogType
import com.daltalix.kmp.mod_profile.util.ProfileDateUtils

/** 孕周（fieldId 7）：确认后联动末次月经（fieldId 6）与预产期（fieldId 4）。 */
class WeekDayFieldStrategy : ProfileFieldStrategy {
    override fun supports(fieldId: Int) = fieldId == 7

    override fun onOpen(host: ProfileFieldEditHost, fieldId: Int) {
        // 已校正预产期时孕周不可修改
        if (!host.archive.correctedDueDate.isNullOrBlank()) {
            host.toast("已校正预产期，孕周不可修改")
            return
        }
        val item = host.itemOf(fieldId)
        // Prefills the picker from the row text; initialValue is "week,day", for example "12,3".
        val (week, day) = parseWeekDay(item?.value)
        host.showDialog(
            ProfileDialogState(
                type = ProfileDialogType.WEEK_DAY,
                fieldId = fieldId,
                title = "选择孕周",
                initialValue = "$week,$day",
            ),
        )
    }

    override fun onConfirm(host: ProfileFieldEditHost, fieldId: Int, input: ProfileFieldInput) {
        val (week, day) = input.weekDayOrNull() ?: return
        val lastMenstrual = ProfileDateUtils.lastMenstrualFromWeekDay(week, day)
        // The due date comes from the computed last menstrual date, not from week and day
        // directly.
        val dueDate = ProfileDateUtils.dueDateFromLastMenstrual(lastMenstrual)
        val lastMenstrualText = ProfileDateUtils.format(lastMenstrual)
        host.archive.lastMenstrual = lastMenstrualText
        host.archive.lastMenstrualFirst = lastMenstrualText
        host.archive.dueDate = ProfileDateUtils.format(dueDate)
        host.archive.week = ProfileDateUtils.formatWeekDay(week, day)
        // The archive fields are set first because these lambdas read the updated archive values.
        host.updateItem(7) { it.copy(value = host.archive.week) }
        host.updateItem(6) { it.copy(value = host.archive.lastMenstrual) }
        host.updateItem(4) { it.copy(value = host.archive.dueDate) }
        host.dismissDialog()
    }

    /** 解析形如 "12周+3天" 的文本为 (周, 天)，无法解析时返回 (0, 0)。 */
    private fun parseWeekDay(text: String?): Pair<Int, Int> {
        if (text.isNullOrBlank()) return 0 to 0
        // The day is optional: "12周+3天" gives (12, 3), "12周" leaves group 2 empty so the day
        // becomes 0, and text without 周 gives (0, 0).
        val match = Regex("""(\d+)\s*周\s*\+?\s*(\d+)?\s*天?""").find(text) ?: return 0 to 0
        val week = match.groupValues.getOrNull(1)?.toIntOrNull() ?: 0
        val day = match.groupValues.getOrNull(2)?.toIntOrNull() ?: 0
        return week to day
    }
}
