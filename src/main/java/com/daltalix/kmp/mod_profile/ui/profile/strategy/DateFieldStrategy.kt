/*
 * Turns a tap on one of four date rows into a date dialog and applies the confirmed date. onOpen
 * gets the field's title and min/max range from specOf, formats them, and passes them to
 * host.showDialog together with the row's current text. onConfirm parses the chosen text and
 * writes it back through the host. Due date and last-period date are coupled: confirming either
 * one rewrites archive.dueDate, lastMenstrual, lastMenstrualFirst and week, then refreshes rows 4,
 * 6 and 7. The dialog closes only after the date parses.
 */
package com.daltalix.kmp.mod_profile.ui.profile.strategy

import com.daltalix.kmp.mod_profile.ui.profile.ProfileDialogState
import com.daltalix.kmp.mod_profile.ui.profile.ProfileDialogType
import com.daltalix.kmp.mod_profile.util.ProfileDateUtils
import kotlinx.datetime.LocalDate

/**
 * 四个日期字段的编辑策略：
 * - `2`：出生日期，确认后把新值合并到本地用户缓存；
 * - `4`：预产期，确认后**前端同步推导**末次月经 / 孕周并刷新相关行；
 * - `6`：末次月经，确认后**前端同步推导**预产期与孕周并刷新相关行；
 * - `8`：最近一次月经开始日期，写入归档并刷新本行。
 *
 * 预产期 ↔ 末次月经的同步推导见 [ProfileDateUtils]。
 *
 * 弹窗范围（[DateSpec]）按每个字段的语义独立给出：
 *  - `2` 出生日期：当日起 120 年前至 18 年前。
 *  - `4` 预产期：当日起 280 天内（一般孕期 40 周）。
 *  - `6` 末次月经日期：当日起 308 天前（44 周前）至当日。
 *  - `8` 最近一次月经开始日期：当日起 180 天前（约 26 周前）至当日。
 */
internal class DateFieldStrategy : ProfileFieldStrategy {

    /**
     * Must stay in step with the ids that specOf and onConfirm handle.
     */
    override fun supports(fieldId: Int) = fieldId in FIELD_IDS

    override fun onOpen(host: ProfileFieldEditHost, fieldId: Int) {
        // Unknown ids get no spec, so no dialog opens. The range is rebuilt from today's date on
        // every open, so it moves forward day by day. The initial value is the row's displayed
        // text, not the archive or user value.
        val spec = specOf(fieldId) ?: return
        host.showDialog(
            ProfileDialogState(
                type = ProfileDialogType.DATE,
                fieldId = fieldId,
                title = spec.title,
                initialValue = host.itemOf(fieldId)?.value,
                minDate = ProfileDateUtils.format(spec.minDate),
                maxDate = ProfileDateUtils.format(spec.maxDate),
            ),
        )
    }

    override fun onConfirm(host: ProfileFieldEditHost, fieldId: Int, input: ProfileFieldInput) {
        // If the input carries no date or the text doesn't parse, returning here skips
        // dismissDialog, so the dialog stays open and nothing changes.
        val dateText = input.dateOrNull() ?: return
        val parsedDate = ProfileDateUtils.parse(dateText) ?: return
        // There is no else branch: a confirmed id outside 2, 4, 6 and 8 changes nothing but still
        // closes the dialog.
        when (fieldId) {
            2 -> {
                // A null user stays null through the safe call. The stored birthday gets a " 00:00:00"
                // time suffix, while the row shows the bare date.
                host.updateUser { user ->
                    user?.copy(
                        birthday = "$dateText 00:00:00",
                    )
                }
                host.updateItem(fieldId) {
                    it.copy(value = dateText)
                }
            }

            4 -> {
                // Archive fields are set first because the row lambdas below read host.archive
                // when they run. The week is counted from the derived last-period date, and
                // lastMenstrualFirst copies lastMenstrual.
                host.archive.dueDate = dateText
                val derivedLastMenstrual = ProfileDateUtils.lastMenstrualFromDueDate(parsedDate)
                host.archive.lastMenstrual = ProfileDateUtils.format(derivedLastMenstrual)
                host.archive.lastMenstrualFirst = host.archive.lastMenstrual
                val (week, day) = ProfileDateUtils.weekAndDay(derivedLastMenstrual)
                host.archive.week = ProfileDateUtils.formatWeekDay(week, day)

                host.updateItem(fieldId) {
                    it.copy(value = dateText)
                }
                // 末次月经行
                host.updateItem(6) {
                    it.copy(
                        value = host.archive.lastMenstrual,
                    )
                }
                // 孕周行
                host.updateItem(7) {
                    it.copy(value = host.archive.week)
                }
            }

            6 -> {
                // Mirror of the due-date branch: the picked date is the last period, the due date
                // is derived from it, and the week is counted from the picked date directly.
                host.archive.lastMenstrual = dateText
                host.archive.lastMenstrualFirst = dateText
                val derivedDueDate = ProfileDateUtils.dueDateFromLastMenstrual(parsedDate)
                host.archive.dueDate = ProfileDateUtils.format(derivedDueDate)
                val (week, day) = ProfileDateUtils.weekAndDay(parsedDate)
                host.archive.week = ProfileDateUtils.formatWeekDay(week, day)

                host.updateItem(fieldId) {
                    it.copy(value = dateText)
                }
                // 预产期行
                host.updateItem(4) {
                    it.copy(
                        value = host.archive.dueDate,
                    )
                }
                // 孕周行
                host.updateItem(7) {
                    it.copy(value = host.archive.week)
                }
            }

            8 -> {
                // Stored with a midnight time suffix like the birthday, while the row keeps the
                // bare date; nothing else is derived.
                host.archive.latestMenstrual = "$dateText 00:00:00"
                host.updateItem(fieldId) {
                    it.copy(value = dateText)
                }
            }
        }
        host.dismissDialog()
    }

    private fun specOf(fieldId: Int): DateSpec? {
        // today is read once, so both bounds of a range share the same base date. For example, id
        // 6 gives today minus 308 days through today.
        val today = ProfileDateUtils.today()
        return when (fieldId) {
            2 -> DateSpec(
                title = "选择出生年月",
                minDate = ProfileDateUtils.plusYears(today, -120),
                maxDate = ProfileDateUtils.plusYears(today, -18),
            )

            4 -> DateSpec(
                title = "选择预产期",
                minDate = today,
                maxDate = ProfileDateUtils.plusDays(today, 280),
            )

            6 -> DateSpec(
                title = "选择末次月经",
                minDate = ProfileDateUtils.plusDays(today, -308),
                maxDate = today,
            )

            8 -> DateSpec(
                title = "选择最近一次月经开始日",
                minDate = ProfileDateUtils.plusDays(today, -180),
                maxDate = today,
            )

            else -> null
        }
    }

    /**
     * Holds a dialog's title and bounds as LocalDate values; onOpen formats them into text for
     * ProfileDialogState.
     */
    private data class DateSpec(
        val title: String,
        val minDate: LocalDate,
        val maxDate: LocalDate,
    )

    companion object {
        private val FIELD_IDS = setOf(2, 4, 6, 8)
    }
}
