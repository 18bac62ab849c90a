/*
 * Edits two day-count rows through one single-choice dialog. onOpen builds the numeric string
 * options for the field and shows them with the row's valueId preselected. onConfirm writes the
 * chosen number into the archive and into both value and valueId of the row, then closes the
 * dialog.
 */
package com.daltalix.kmp.mod_profile.ui.profile.strategy

import com.daltalix.kmp.mod_profile.ui.profile.ProfileDialogState
import com.daltalix.kmp.mod_profile.ui.profile.ProfileDialogType

/**
 * 两个天数字段的编辑策略：
 * - `18`：月经持续天数（单选弹窗，2-14 天）；
 * - `19`：两次月经开始日间隔天数（单选，15-60 天）。
 *
 * 共用一个 [ProfileDialogType.DAY_COUNT] 类型，内部由 [ProfileDialogState.fieldId] 区分。
 */
internal class DayCountFieldStrategy : ProfileFieldStrategy {

    override fun supports(fieldId: Int) = fieldId == 18 ||
        fieldId == 19

    override fun onOpen(host: ProfileFieldEditHost, fieldId: Int) {
        // optionsOf returns null for ids other than 18 and 19, so the else title below can only be
        // reached by 19.
        val options = optionsOf(fieldId) ?: return
        val title = when (fieldId) {
            18 -> "月经持续天数"
            else -> "两次月经开始日间隔天数"
        }
        host.showDialog(
            ProfileDialogState(
                type = ProfileDialogType.DAY_COUNT,
                fieldId = fieldId,
                title = title,
                initialValue = host.itemOf(fieldId)?.valueId,
                options = options,
                unit = "天",
            ),
        )
    }

    override fun onConfirm(host: ProfileFieldEditHost, fieldId: Int, input: ProfileFieldInput) {
        // A missing number returns early and keeps the dialog open. toIntOrNull stores null in the
        // archive if the text isn't an integer, while the row still shows the text.
        val value = input.numberOrNull() ?: return
        when (fieldId) {
            18 -> {
                host.archive.menstrualPeriod = value.toIntOrNull()
                host.updateItem(fieldId) { it.copy(value = value, valueId = value) }
            }

            19 -> {
                host.archive.menstrualCycle = value.toIntOrNull()
                host.updateItem(fieldId) { it.copy(value = value, valueId = value) }
            }
        }
        host.dismissDialog()
    }

    private fun optionsOf(fieldId: Int): List<String>? = when (fieldId) {
        // Inclusive ranges: 2..14 gives 13 options and 15..60 gives 46.
        18 -> (2..14).map { it.toString() }
        19 -> (15..60).map { it.toString() }
        else -> null
    }
}
